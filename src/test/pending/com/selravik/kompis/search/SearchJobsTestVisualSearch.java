// A test of SearchJobsTest (it uses that class's helpers), waiting here: under Robolectric Retrofit answers on
// OkHttp's thread, and VisualSearchProductListFragment fills its list from the answer there, which a device does on
// the main thread. Move the method back into SearchJobsTest once the answer reaches the list in a test.
    @Test
    public void aPhotoFromTheCameraShowsTheProductsOfItsColour() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SearchActivity activity = open(search().putExtra("visualSearchClicked", true));
        Fragment picker = content(activity);
        assertTrue(picker instanceof SelectPhotoOptionFragment);

        FragmentSelectPhotoOptionBinding screen = DataBindingUtil.getBinding(picker.requireView());
        screen.ivCameraIcon.performClick();
        ShadowLooper.idleMainLooper();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap grey = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.parseColor("#8C8C8C"));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", grey));

        Fragment matches = content(activity);
        assertTrue(matches instanceof VisualSearchProductListFragment);
        RecyclerView list = matches.requireView().findViewById(com.selravik.vision.R.id.product_card);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RetailItemCommunication nearest = (RetailItemCommunication) ((ProductAndCategoryAdapter) list.getAdapter()).getItem(0);
        assertEquals("10000005", nearest.getItemNo());
    }
