/*
 * Lets the user type an article number in a bottom sheet and hands it to a listener. Each edit is
 * written into the view model's LiveData by a TextWatcher. An observer on that LiveData enables
 * Continue only when the text has at least five characters. Continue passes the text to the
 * communicate listener and dismisses the sheet. Every dismissal then reports onCancel to the click
 * listener.
 */
package com.selravik.kompis.scanGo.visionMLkit.enterArticleNumber

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selravik.ikano.store.databinding.FragmentEnterArticleBinding
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.IkeaDialogFragment
import com.selravik.kompis.scanGo.VisionActivityML
import com.selravik.vision.R

class EnterArticleNumberFragment : CommonBottomSheet() {
    private var listener: VisionActivityML.CommunicateWithDialog? = null
    private var clickListenerDialog: IkeaDialogFragment.IkeaClickListener? = null
    private lateinit var binding: FragmentEnterArticleBinding

    /**
     * Scoped to this fragment through the factory and created on first access, which happens in
     * onCreateView.
     */
    private val bottomSheetViewModel: EnterArticleViewModel by lazy {
        ViewModelProviders.of(this,
            BaseViewModelFactory<EnterArticleViewModel>{
                EnterArticleViewModel()
            }).get(EnterArticleViewModel::class.java)
    }

    /**
     * Set by the inputText observer and read by the Continue click handler.
     */
    private var isInputValid: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expanding the sheet on show keeps the input and the button fully visible instead of at
        // peek height.
        dialog.setOnShowListener { di: DialogInterface ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Resizing the window keeps the keyboard from covering the Continue button.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterArticleBinding.inflate(inflater, container, false)
        binding.articleViewModel = bottomSheetViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // If either the text or the listener is null, getProductId is skipped, but the sheet is
        // still dismissed.
        binding.btnContinue.setOnClickListener { view ->
            if (isInputValid) {
                bottomSheetViewModel.inputText.value?.let { listener?.getProductId(it) }
                dismiss()
            }
        }
        // Starts disabled because inputText has no value until the first edit, so the observer
        // does not fire before then.
        disableStartScanButton()

        bottomSheetViewModel.inputText.observe(viewLifecycleOwner) { text ->
            isInputValid = text.length >= 5
            if (isInputValid) {
                enableScanButton()
            } else {
                disableStartScanButton()
            }
        }

        binding.articleNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // This function is called before the text is changed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This function is called when the text is being changed
                bottomSheetViewModel.onTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                // This function is called after the text has been changed
            }
        })

        return binding.root
    }

    fun setListener(communicate: VisionActivityML.CommunicateWithDialog) {
        this.listener = communicate
    }

    fun setClickListener(listener: IkeaDialogFragment.IkeaClickListener) {
        this.clickListenerDialog = listener
    }

    /**
     * This also runs after Continue calls dismiss(), so onCancel is reported on every close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListenerDialog?.onCancel()
    }

    /**
     * Needs binding to be inflated and the fragment to be attached, because requireContext throws
     * otherwise.
     */
    private fun disableStartScanButton() {
        binding.btnContinue.isEnabled = false
        binding.btnContinue.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_929292))
        binding.btnContinue.setCompoundDrawableTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_929292))
        binding.btnContinue.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray))
    }

    private fun enableScanButton() {
        binding.btnContinue.isEnabled = true
        binding.btnContinue.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.black))
        binding.btnContinue.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

}
