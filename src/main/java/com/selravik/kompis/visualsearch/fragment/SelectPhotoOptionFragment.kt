/*
 * Lets the user pick an image for visual search from the camera, the gallery or a two-column grid
 * of suggested images, then hands that bitmap to the host for the search. The view model's
 * openCamera, openGallery and navigateBack live data trigger the actions, and the fragment
 * observes them once its view exists. Camera use needs the camera permission, and a grant that
 * arrives later reopens the camera. Each image path stores the bitmap in the host's scanImage
 * before calling visualSearch, so the host must be both a SearchActivity and a
 * WelcomeScreenActions.
 */
package com.selravik.kompis.visualsearch.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.selravik.ikano.store.databinding.FragmentSelectPhotoOptionBinding
import com.selravik.kompis.SearchActivity
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.SearchAnalytics
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.util.PermissionUtil
import com.selravik.kompis.visualsearch.adapter.SuggestImagesAdapter
import com.selravik.kompis.visualsearch.viewmodel.SelectPhotoViewModel

class SelectPhotoOptionFragment : BaseFragment(), SuggestImagesAdapter.onItemClick {
    private lateinit var welcomeScreenActions: WelcomeScreenActions
    /**
     * These request codes route results. Gallery (123) and camera (120) come back in
     * onActivityResult, and the permission request (121) comes back in onRequestPermissionsResult.
     */
    private val REQUEST_IMAGE_FROM_GALLERY = 123
    private val IMAGE = "image/*"
    private val CAMERA_REQUEST = 120
    private val CAMERA_PERMISSION = 121
    private lateinit var mDataBinding: FragmentSelectPhotoOptionBinding
    private lateinit var mViewModel: SelectPhotoViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with a ClassCastException if the host activity does not implement
        // WelcomeScreenActions. The reference is kept so any image source can start visualSearch.
        welcomeScreenActions = context as WelcomeScreenActions
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model outlives view recreation while onCreateView
        // rebinds to it.
        mViewModel = ViewModelProviders.of(this).get(SelectPhotoViewModel::class.java)


    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, com.selravik.ikano.store.R.layout.fragment_select_photo_option, container, false)
        val imageUrls = AppConfigManager.getInstance().vsImages
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val suggestImagesAdapter = SuggestImagesAdapter(requireContext(), this)
        mDataBinding.suggestProductPhoto.layoutManager = layoutManager
        mDataBinding.suggestProductPhoto.adapter = suggestImagesAdapter
        // Throws if the app config has no vsImages list.
        suggestImagesAdapter.updateList(imageUrls!!)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates. A false value does nothing.
        mViewModel.openCamera.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (PermissionUtil.checkGrantedPermission(requireContext(), Manifest.permission.CAMERA)) {
                    openCamera()
                } else {
                    PermissionUtil.showIkeaScanPermissionDialog(requireActivity(), CAMERA_PERMISSION)
                }
            }

        })
        mViewModel.navigateBack.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireActivity().onBackPressed()
            }
        })

        mViewModel.openGallery.observe(viewLifecycleOwner, Observer {
            if (it)
                openGallery()
        })
        mDataBinding.search = mViewModel
        return mDataBinding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted. Only the first entry is checked
        // because only the camera permission is requested here.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == CAMERA_PERMISSION) {
                    openCamera()
                }
            }
        }
    }

    private fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(cameraIntent, CAMERA_REQUEST)
        SearchAnalytics.trackVisualSearch("", "visual_search_camera_clicked")
    }

    private fun openGallery() {

        val photoPickerIntent = Intent()
        photoPickerIntent.type = IMAGE
        photoPickerIntent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(photoPickerIntent, getString(com.selravik.product.R.string.select_image)), REQUEST_IMAGE_FROM_GALLERY)
        SearchAnalytics.trackVisualSearch("", "visual_search_gallery_clicked")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_FROM_GALLERY && resultCode == Activity.RESULT_OK) {
            SearchAnalytics.trackVisualSearch("", "visual_search_image_selected")
            // Decodes the full bitmap from the returned content Uri.
            val image = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, data?.data)
            (requireContext() as SearchActivity).scanImage = image
            welcomeScreenActions.visualSearch()
        } else if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            SearchAnalytics.trackVisualSearch("", "visual_search_image_selected")
            // With no output Uri given, the camera returns only a small bitmap in the "data"
            // extra. If that extra is missing, the method returns without starting the search,
            // although the selection event has already been logged.
            val image = data?.extras?.get("data") as? Bitmap ?: return
            (requireContext() as SearchActivity).scanImage = image
            welcomeScreenActions.visualSearch()

        }
    }

    /**
     * The adapter calls this when a suggested image is tapped. It performs the same handoff as the
     * camera and gallery paths.
     */
    override fun onClick(bitmap: Bitmap) {
        SearchAnalytics.trackVisualSearch("", "visual_search_inspirational_clicked")
        (requireContext() as SearchActivity).scanImage = bitmap
        welcomeScreenActions.visualSearch()

    }


}
