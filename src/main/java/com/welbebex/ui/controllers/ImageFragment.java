/*
 * Shows one image whose address arrives in the fragment arguments under BUNDLE_STRING_URL, loaded
 * into the bound view through ImageUtils once the content view is set and bound.
 */
package com.welbebex.ui.controllers;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseFragment;
import com.welbebex.utils.ImageUtils;

public class ImageFragment extends BaseFragment {
    public static final String BUNDLE_STRING_URL = "bundle_string_url";
    @BindView(R.id.imageview)
    ImageView mImageView;
    private String imageUrl;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_image);
        ButterKnife.bind(this, getContentView());
        // The fragment must be created with an arguments Bundle. Without one, getArguments()
        // returns null and this call throws.
        imageUrl = getArguments().getString(BUNDLE_STRING_URL);
        // A missing or empty address leaves the view without an image.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtils.loadImage(mImageView, imageUrl, getActivity());
        }
    }
}
