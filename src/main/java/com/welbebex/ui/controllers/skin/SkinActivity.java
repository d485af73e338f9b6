/*
 * Lets the user choose the app's background skin: one of six preset images, a gallery photo, or a
 * new camera shot. onCreate binds views, loads the six preset drawables, and marks the current
 * theme by showing one select view. Tapping a preset stores its Theme name under
 * app_theme_string_name. A gallery or camera result stores Theme.Other there plus the image path
 * under app_theme_string_path. Each successful choice opens MainActivity and finishes this screen;
 * picturePath carries the camera's target file from camera() to onActivityResult and survives
 * recreation.
 */
package com.welbebex.ui.controllers.skin;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welbebex.R;
import com.welbebex.biz.Constants;
import com.welbebex.ui.controllers.MainActivity;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.base.Theme;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.PreferenceUtils;

import java.io.File;
import java.util.Date;

public class SkinActivity extends BaseActivity {

    /**
     * The six preset thumbnails, each also the click target for its theme.
     */
    @BindView(R.id.skin_pink_iv)
    ImageView bg1Imageview;

    @BindView(R.id.skin_blue_iv)
    ImageView bg2Imageview;

    @BindView(R.id.skin_gray_iv)
    ImageView bg3Imageview;

    @BindView(R.id.skin4_iv)
    ImageView bg4Imageview;

    @BindView(R.id.skin5_iv)
    ImageView bg5Imageview;

    @BindView(R.id.skin6_iv)
    ImageView bg6Imageview;

    /**
     * Selection markers; setSelectImageView shows at most one of them.
     */
    @BindView(R.id.skin_select1_iv)
    ImageView select1ImageView;

    @BindView(R.id.skin_select2_iv)
    ImageView select2ImageView;

    @BindView(R.id.skin_select3_iv)
    ImageView select3ImageView;


    @BindView(R.id.skin_select4_iv)
    ImageView select4ImageView;

    @BindView(R.id.skin_select5_iv)
    ImageView select5ImageView;

    @BindView(R.id.skin_select6_iv)
    ImageView select6ImageView;


    /**
     * onActivityResult tells the gallery and camera results apart by these codes.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 251;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 252;
    /**
     * Set in camera() or restored in onCreate; the camera branch of onActivityResult saves it as
     * the skin path.
     */
    private String picturePath;
    /**
     * Created in onCreate before any click handler can use it.
     */
    private PreferenceUtils preferenceUtils;


    /**
     * When an image finishes loading, this waits 1000 ms, then opens MainActivity and finishes;
     * returning false in both callbacks leaves Glide to display the image or handle the error
     * itself.
     */
    RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // 图片加载完成后延时进入主页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SkinActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1000);
            return false;
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the views in it, and binding
        // must come before the image loads and setSelectImageView use the fields.
        setContentView(R.layout.activity_skin);
        preferenceUtils = new PreferenceUtils(this);
        ButterKnife.bind(this);
        // A screen rebuilt while the camera was in front gets back the path the photo goes to.
        if (savedInstanceState != null) {
            picturePath = savedInstanceState.getString("picturePath");
        }

        // 默认图片
        ImageUtils.loadImageRes(bg1Imageview, R.drawable.bg_one, getApplicationContext());
        ImageUtils.loadImageRes(bg2Imageview, R.drawable.bg_two, getApplicationContext());
        ImageUtils.loadImageRes(bg3Imageview, R.drawable.bg_three, getApplicationContext());
        ImageUtils.loadImageRes(bg4Imageview, R.drawable.bg_four, getApplicationContext());
        ImageUtils.loadImageRes(bg5Imageview, R.drawable.bg_five, getApplicationContext());
        ImageUtils.loadImageRes(bg6Imageview, R.drawable.bg_six, getApplicationContext());
        // currentTheme is inherited from BaseActivity.
        setSelectImageView(currentTheme);
    }



    /**
     * 设置是否被选中
     * @param currentTheme
     */
    public void setSelectImageView(Theme currentTheme) {
        // Example: Color3 shows select3ImageView and hides the other five; any other value,
        // including Other or null, hides all six.
        if (currentTheme == Theme.Color1) {
            select1ImageView.setVisibility(View.VISIBLE);
            select2ImageView.setVisibility(View.GONE);
            select3ImageView.setVisibility(View.GONE);
            select4ImageView.setVisibility(View.GONE);
            select5ImageView.setVisibility(View.GONE);
            select6ImageView.setVisibility(View.GONE);
        } else if (currentTheme == Theme.Color2) {
            select1ImageView.setVisibility(View.GONE);
            select2ImageView.setVisibility(View.VISIBLE);
            select3ImageView.setVisibility(View.GONE);
            select4ImageView.setVisibility(View.GONE);
            select5ImageView.setVisibility(View.GONE);
            select6ImageView.setVisibility(View.GONE);
        }else if (currentTheme == Theme.Color3){
            select1ImageView.setVisibility(View.GONE);
            select2ImageView.setVisibility(View.GONE);
            select3ImageView.setVisibility(View.VISIBLE);
            select4ImageView.setVisibility(View.GONE);
            select5ImageView.setVisibility(View.GONE);
            select6ImageView.setVisibility(View.GONE);
        }else if (currentTheme == Theme.Color4){
            select1ImageView.setVisibility(View.GONE);
            select2ImageView.setVisibility(View.GONE);
            select3ImageView.setVisibility(View.GONE);
            select4ImageView.setVisibility(View.VISIBLE);
            select5ImageView.setVisibility(View.GONE);
            select6ImageView.setVisibility(View.GONE);
        } else if (currentTheme == Theme.Color5) {
            select1ImageView.setVisibility(View.GONE);
            select2ImageView.setVisibility(View.GONE);
            select3ImageView.setVisibility(View.GONE);
            select4ImageView.setVisibility(View.GONE);
            select5ImageView.setVisibility(View.VISIBLE);
            select6ImageView.setVisibility(View.GONE);
        }else if (currentTheme == Theme.Color6){
            select1ImageView.setVisibility(View.GONE);
            select2ImageView.setVisibility(View.GONE);
            select3ImageView.setVisibility(View.GONE);
            select4ImageView.setVisibility(View.GONE);
            select5ImageView.setVisibility(View.GONE);
            select6ImageView.setVisibility(View.VISIBLE);
        }else {
            select1ImageView.setVisibility(View.GONE);
            select2ImageView.setVisibility(View.GONE);
            select3ImageView.setVisibility(View.GONE);
            select4ImageView.setVisibility(View.GONE);
            select5ImageView.setVisibility(View.GONE);
            select6ImageView.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.skin_pink_iv)
    void pinkTheme() {
        // name() gives the constant's text, here "Color1", and that string is what gets stored.
        setTheme(Theme.Color1.name());
    }

    @OnClick(R.id.skin_blue_iv)
    void blueTheme() {
        setTheme(Theme.Color2.name());
    }

    @OnClick(R.id.skin_gray_iv)
    void greenTheme() {
        setTheme(Theme.Color3.name());
    }

    @OnClick(R.id.skin4_iv)
    void color4Theme(){
        setTheme(Theme.Color4.name());
    }

    @OnClick(R.id.skin5_iv)
    void color5Theme(){ setTheme(Theme.Color5.name());}

    @OnClick(R.id.skin6_iv)
    void color6Theme(){ setTheme(Theme.Color6.name());}

    @OnClick(R.id.back_ibt)
    void back() {
        // Finishing without a choice leaves the stored theme unchanged.
        finish();
    }

    @OnClick(R.id.skin_camera)
    void camera() {
        // 指定调用相机拍照后照片的储存路径
        picturePath = Constants.FILE_IMAGES_DIR + "/" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg";


        // The directory and capture are only attempted while external storage is mounted;
        // otherwise a toast asks for an SD card.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            File dir = new File(Constants.FILE_IMAGES_DIR);
            // The folder is created first so the camera app has somewhere to write the file.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Passing a file Uri as EXTRA_OUTPUT has the camera write the full image to
            // picturePath, so its result intent carries no image data.
            Uri uri = Uri.fromFile(new File(picturePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }


    @OnClick(R.id.skin_photo)
    void photo() {
        // Asks for one image from the shared external image store; the result comes back to
        // onActivityResult with this request code.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }


    /**
     * This takes a String, so it does not replace Activity.setTheme(int); it only saves the name,
     * then opens MainActivity and ends this screen.
     */
    private void setTheme(String name) {
        preferenceUtils.commitString("app_theme_string_name", name); // 存入主题
        // 选择皮肤后直接进入主页面
        Intent intent = new Intent(SkinActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one onCreate reads back.
        outState.putString("picturePath", picturePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户取消选择或拍照时不更换皮肤
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // A result with no Uri cannot be resolved to a file, so nothing is stored.
            if (data == null || data.getData() == null) {
                return;
            }
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Only the DATA column is requested, to turn the content Uri into a file path.
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A pick that gives no row or no path leaves the saved skin unchanged, like a cancel.
            if (cursor == null) {
                return;
            }
            // getColumnIndex returns -1 when the column is absent, which the next line treats like
            // an empty result.
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // moveToFirst is false for an empty cursor, giving a null path.
            String file_path = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;

            // The cursor is closed before the null check so both paths release it.
            cursor.close();
            if (file_path == null) {
                return;
            }
            // The name is set to Other together with the path so the stored pair always describes
            // a custom image.
            preferenceUtils.commitString("app_theme_string_name", Theme.Other.name()); // 存入主题
            preferenceUtils.commitString("app_theme_string_path", file_path); // 存入图片路径
            // 选择皮肤后直接进入主页面
            startActivity(MainActivity.class);
            finish();
        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            preferenceUtils.commitString("app_theme_string_name", Theme.Other.name()); // 存入主题
            preferenceUtils.commitString("app_theme_string_path", picturePath); // 存入图片路径
            // 选择皮肤后直接进入主页面
            startActivity(MainActivity.class);
            finish();
        }
    }
}
