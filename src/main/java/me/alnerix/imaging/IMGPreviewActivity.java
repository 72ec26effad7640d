/*
 * Shows the images named in the "picPathList" intent extra in a swipeable pager above a horizontal
 * thumbnail strip, lets the user open the current image in IMGEditActivity, and swaps the edited
 * file into the list when the editor returns. Both adapters read the same mPicPathList of
 * single-key maps, and mSelectPosition is kept in step by the pager and thumbnail callbacks. That
 * position decides which image the edit button opens and which entry is replaced on return.
 * Confirm hands the current paths back only if something was edited, while back and toolbar
 * navigation give the edited files to a deletion service.
 */
package me.alnerix.imaging;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.mivivel.smart.base.view.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.alnerix.imaging.utils.EditFileDeleteService;
import me.alnerix.imaging.utils.FileNameUtils;
import me.alnerix.imaging.view.adapter.PicThumAdapter;
import me.alnerix.imaging.view.adapter.PreviewViewPagerAdapter;

import timber.log.Timber;

/**
 * 图片预览编辑页面
 */
public class IMGPreviewActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise a return from the editor.
     */
    private static final int REQUEST_EDIT_PICTURE = 1004;
    private ViewPager mPreviewViewPager;
    private RecyclerView mThumPicRecyclerview;
    private TextView mPicEditView;
    private Button mConfirmButton;
    private ArrayList<Map<String, Object>> mPicPathList;
    private PreviewViewPagerAdapter mPreviewViewPagerAdapter;
    private PicThumAdapter mPicThumAdapter;

    /**
     * Output paths produced by the editor, each stored once; used both to decide whether to
     * overwrite in place and as the list handed to the deletion service.
     */
    private ArrayList<String> mEditPicPathList = new ArrayList<>();
    /**
     * Number of distinct edited files; it gates returning a result and is shown in the confirm
     * button text.
     */
    private int mEditCount = 0;
    /**
     * Index into mPicPathList of the image currently shown; both adapters and the edit and replace
     * steps rely on it.
     */
    private int mSelectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_image_preview_activity);
        if(toolbar != null) {
            centerTitleView.setText("所选图片");
            // Navigation icon is a discard path, so edited files are queued for deletion before
            // finishing.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteEditPicFile();
                    finish();
                }
            });
        }

        mPreviewViewPager = findViewById(R.id.pic_view_pager);
        mThumPicRecyclerview = findViewById(R.id.thum_pic_recyclerview);
        mPicEditView = findViewById(R.id.pic_edit_view);
        mConfirmButton = findViewById(R.id.confirm_button);
        mPicPathList = new ArrayList<>();
        ArrayList<String> picPathList = getIntent().getStringArrayListExtra("picPathList");
        // Each path is wrapped in a map under the key "picPath", the shape both adapters and the
        // later replace step read.
        for(String picPath : picPathList) {
            Map<String, Object> picMap = new HashMap<>();
            picMap.put("picPath", picPath);
            mPicPathList.add(picMap);
        }

        mPreviewViewPagerAdapter = new PreviewViewPagerAdapter(this, mPicPathList);
        mPreviewViewPager.setAdapter(mPreviewViewPagerAdapter);
        mPreviewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the thumbnail highlight and scrolls the strip so the matching
                // thumbnail stays visible.
                mSelectPosition = position;
                mPicThumAdapter.updateSelectPosition(position);
                mThumPicRecyclerview.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPicThumAdapter = new PicThumAdapter(IMGPreviewActivity.this, mPicPathList);
        mThumPicRecyclerview.setLayoutManager(linearLayoutManager);
        mThumPicRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first item gets a left margin, so with every item getting a right
                // margin the strip has equal 5dp gaps at both ends and between items.
                int position = parent.getChildAdapterPosition(view);
                if(position == 0) {
                    outRect.left = ConvertUtils.dp2px(5);
                    outRect.right = ConvertUtils.dp2px(5);
                } else {
                    outRect.right = ConvertUtils.dp2px(5);
                }
            }
        });
        mThumPicRecyclerview.setAdapter(mPicThumAdapter);
        mPicThumAdapter.setPicSelectListener(new PicThumAdapter.PicSelectListener() {
            @Override
            public void onSelect(int position) {
                // A thumbnail tap drives the pager, whose onPageSelected then repeats the
                // thumbnail update for the same position.
                mSelectPosition = position;
                mPreviewViewPager.setCurrentItem(position, true);
            }
        });

        mPicEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String picPath = (String) mPicPathList.get(mSelectPosition).get("picPath");
                File picFile = new File(picPath);
                Uri uri = Uri.fromFile(picFile);
                String editImageSavePath = "";
                // An image that is already an edit output is edited again in place; otherwise a
                // sibling name is derived, e.g. "/x/a.png" with a base name of "a" becomes
                // "/x/a_Edit.jpeg". Note that replace swaps every occurrence of the file name in
                // the path.
                if(mEditPicPathList.contains(picPath)) {
                    editImageSavePath = picPath;
                } else {
                    String picNameWithEx = picFile.getName();
                    String picName = FileNameUtils.getFileNameNoEx(picNameWithEx);
                    String editPicName = picName + "_Edit.jpeg";
                    editImageSavePath = picPath.replace(picNameWithEx, editPicName);
                }

                Intent intent = new Intent(IMGPreviewActivity.this, IMGEditActivity.class);
                intent.putExtra(IMGEditActivity.EXTRA_IMAGE_URI, uri);
                intent.putExtra(IMGEditActivity.EXTRA_IMAGE_ORIGINAL_PATH, picPath);
                intent.putExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH, editImageSavePath);
                startActivityForResult(intent, REQUEST_EDIT_PICTURE);
            }
        });

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no edits the activity finishes without setResult, so the caller sees the
                // default cancelled result.
                if(mEditCount > 0) {
                    // The launching intent is reused, so its other extras go back unchanged while
                    // "picPathList" is overwritten with the current paths, edited ones included.
                    Intent intent = getIntent();
                    ArrayList<String> picPathList = new ArrayList<>();
                    for(Map<String, Object> picPathMap : mPicPathList) {
                        String picPath = (String) picPathMap.get("picPath");
                        picPathList.add(picPath);
                    }
                    intent.putExtra("picPathList", picPathList);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit leaves the list, the counter and the pages untouched.
        if(resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_EDIT_PICTURE:
                //保存编辑后的图片地址
                String editImageSavePath = data.getStringExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH);
                if(TextUtils.isEmpty(editImageSavePath)) {
                    return;
                }

                //第一次编辑图片添加记录先前编辑文件地址
                if(!mEditPicPathList.contains(editImageSavePath)) {
                    mEditPicPathList.add(editImageSavePath);
                    mEditCount ++;
                    mConfirmButton.setText(String.format(getResources().getString(R.string.image_confirm_with), mEditCount));
                }

                // The new or overwritten JPEG is registered with the media scanner, and the
                // completion callback also broadcasts a scan intent for the returned uri.
                MediaScannerConnection.scanFile(IMGPreviewActivity.this,
                        new String[]{editImageSavePath},
                        new String[]{"image/jpeg"},
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                                Timber.d( "onScanCompleted called, path=" + path);
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                sendBroadcast(intent);
                            }
                        });

                // Remove then insert at the same index so the edited file takes the original's
                // place in the order.
                mPicPathList.remove(mSelectPosition);
                Map<String, Object> picMap = new HashMap<>();
                picMap.put("picPath", editImageSavePath);
                mPicPathList.add(mSelectPosition, picMap);
                // Detaching and attaching a fresh adapter makes the pager rebuild its pages from
                // the updated list; the new adapter starts at page 0, hence setCurrentItem
                // afterwards.
                mPreviewViewPager.setAdapter(null);
                mPreviewViewPagerAdapter = new PreviewViewPagerAdapter(IMGPreviewActivity.this, mPicPathList);
                mPreviewViewPager.setAdapter(mPreviewViewPagerAdapter);
                mPreviewViewPager.setCurrentItem(mSelectPosition);
                // The thumbnail adapter is given the same list so its image matches the new page.
                mPicThumAdapter.setData(mPicPathList);
                break;
        }
    }

    @Override
    protected AlertDialog getCustomLoadingDialog() {
        return null;
    }

    /**
     * 监听返回键，点击返回按钮时需要将编辑过的文件依次删除
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also counts as discarding, so edited files are queued for deletion before
        // default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteEditPicFile();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes the edited paths under "editPicPathList" to EditFileDeleteService; only the discard
     * paths call this, so confirming keeps the edited files.
     */
    private void deleteEditPicFile() {
        Intent intent = new Intent(IMGPreviewActivity.this, EditFileDeleteService.class);
        intent.putExtra("editPicPathList", mEditPicPathList);
        startService(intent);
    }
}
