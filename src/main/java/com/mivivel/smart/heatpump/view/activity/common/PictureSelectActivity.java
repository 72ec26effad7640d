/*
 * Lets the user pick images from device storage in a four-column grid and returns their file paths
 * to the caller. initView reads the maximum count and the skip flag from the launching intent and
 * wires the adapter. initData asks for storage read permission; when it is granted, a CursorLoader
 * queries MediaStore for non-empty, non-GIF images, newest first, and each row becomes a map
 * handed to the adapter. The adapter reports selection-count changes, which switch the bottom area
 * between a skip button and preview plus finish buttons. Finishing, or accepting in the preview
 * screen, ends this screen with the chosen paths under "picPathList".
 */
package com.mivivel.smart.heatpump.view.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.model.constant.IntentConstant;
import com.mivivel.smart.heatpump.utils.PermissionUtils;
import com.mivivel.smart.heatpump.view.activity.base.AppBaseActivity;
import com.mivivel.smart.heatpump.view.adapter.PictureSelectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import me.alnerix.imaging.IMGPreviewActivity;

import timber.log.Timber;

/**
 * @Description: Select picture list <p>
 */

public class PictureSelectActivity extends AppBaseActivity implements View.OnClickListener, PictureSelectAdapter.PicSelectListener {

    RecyclerView mRecyclerView;
    RelativeLayout mOperationArea;
    TextView mPreviewView;
    Button mFinishSelectButton;
    Button mSkipSelectButton;
    private PictureSelectAdapter mAdapter;
    /**
     * Defaults to single selection; initView overwrites it from the "max_select_count" extra.
     */
    private int mMaxSelectCount = 1;
    private boolean isCanSkip = false;


    /**
     * Launches with no extras, so the picker allows one image and no skipping. The caller gets its
     * result under REQUEST_CHOOSE_PHOTO.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, PictureSelectActivity.class);
        context.startActivityForResult(starter, IntentConstant.REQUEST_CHOOSE_PHOTO);
    }

    @Override
    protected boolean isCustomLayout() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = findViewById(R.id.rv_picture);
        mOperationArea = findViewById(R.id.operation_area);
        mPreviewView = findViewById(R.id.preview_view);
        mFinishSelectButton = findViewById(R.id.finish_select);
        mSkipSelectButton = findViewById(R.id.skip_select);
        // Missing extras fall back to a maximum of one image with skipping disabled.
        mMaxSelectCount = getIntent().getIntExtra("max_select_count", 1);
        isCanSkip = getIntent().getBooleanExtra("can_skip", false);

        centerTitleView.setText("所有图片");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new PictureSelectAdapter(this, mMaxSelectCount);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setPicSelectListener(this);

        // The cancel action in the title bar is offered only in multi-select mode.
        if (mMaxSelectCount > 1) {
            rightTitleView.setText(R.string.cancel);
            rightTitleView.setOnClickListener(this);
        }
        mPreviewView.setOnClickListener(this);
        mFinishSelectButton.setOnClickListener(this);

        // When skipping is allowed, the bottom area first shows only the skip button. Otherwise
        // the whole area stays hidden until onSelectChange reports a selection.
        if (isCanSkip) {
            mOperationArea.setVisibility(View.VISIBLE);
            mSkipSelectButton.setVisibility(View.VISIBLE);
            mFinishSelectButton.setVisibility(View.GONE);
            mPreviewView.setVisibility(View.GONE);

            mSkipSelectButton.setOnClickListener(this);
        } else {
            mOperationArea.setVisibility(View.GONE);
            mSkipSelectButton.setOnClickListener(null);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // loadPictures is called only from the grant callback, so the grid is filled only after
        // read access is granted.
        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, () -> loadPictures());
    }

    /**
     * show pictures
     *
     * @param pictures
     */
    public void showPictures(List<HashMap<String, Object>> pictures) {
        mAdapter.setData(pictures);
    }

    /**
     * load picture failed
     */
    public void loadPictureFailed() {
        ToastUtils.showShort("加载图片失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_select: // finish select
                // With nothing selected, the activity finishes without setting a result, so the
                // caller receives the default RESULT_CANCELED.
                ArrayList<String> selectPicPathList = mAdapter.getSelectPicPaths();
                if (null != selectPicPathList && selectPicPathList.size() > 0) {
                    // The launching intent is reused as the result carrier. Any extras it already
                    // held go back to the caller alongside the paths.
                    Intent data = getIntent();
                    data.putExtra("picPathList", selectPicPathList);
                    setResult(Activity.RESULT_OK, data);
                }
                this.finish();
                break;
            case R.id.preview_view: // preview
                ArrayList<String> prePicPathList = mAdapter.getSelectPicPaths();
                if (null != prePicPathList && prePicPathList.size() > 0) {
                    Intent intent = new Intent(this, IMGPreviewActivity.class);
                    intent.putExtra("picPathList", prePicPathList);
                    // The preview's answer is handled in onActivityResult under
                    // REQUEST_PIC_PREVIEW.
                    startActivityForResult(intent, IntentConstant.REQUEST_PIC_PREVIEW);
                }
                break;
            case R.id.right_title: //取消
                this.finish();
                break;
            case R.id.skip_select: //skip select
                // Skip returns RESULT_OK with no data. The caller can tell a skip from a selection
                // by the missing "picPathList" extra.
                setResult(Activity.RESULT_OK);
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectChange(int selectCount) {
        // For example, selecting three images shows the finish button with the image_confirm_with
        // string formatted with 3, together with the preview link.
        if (selectCount > 0) { // Select image
            mOperationArea.setVisibility(View.VISIBLE);
            mFinishSelectButton.setVisibility(View.VISIBLE);
            mPreviewView.setVisibility(View.VISIBLE);
            mSkipSelectButton.setVisibility(View.GONE);
            // The listener is detached so the hidden skip button cannot fire while a selection
            // exists.
            mSkipSelectButton.setOnClickListener(null);
            // Finish select
            mFinishSelectButton.setText(String.format(getResources().getString(R.string.image_confirm_with), selectCount));
        } else { // Not select image
            // Dropping back to zero selected restores the same layout initView set up for the skip
            // flag.
            if (isCanSkip) {
                mOperationArea.setVisibility(View.VISIBLE);
                mSkipSelectButton.setVisibility(View.VISIBLE);
                mFinishSelectButton.setVisibility(View.GONE);
                mPreviewView.setVisibility(View.GONE);
                mSkipSelectButton.setOnClickListener(this);
            } else {
                mOperationArea.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hasSelectedMax() {
        // The notice is formatted with the configured maximum rather than the current count.
        String maxSelectNotice = String.format(getResources().getString(R.string.image_notice_select_max_picture), mMaxSelectCount);
        ToastUtils.showShort(maxSelectNotice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves the picker open with its current selection.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case IntentConstant.REQUEST_PIC_PREVIEW: {
                // When the preview returns a non-empty path list, RESULT_OK is set for the caller.
                // This screen finishes in either case.
                ArrayList<String> prePicPathList = data.getStringArrayListExtra("picPathList");
                if (null != prePicPathList && prePicPathList.size() > 0) {
                    Intent selectIntent = getIntent();
                    selectIntent.putExtra("picPathList", prePicPathList);
                    setResult(Activity.RESULT_OK, data);
                }
                this.finish();
                break;
            }
        }
    }

    /**
     * Load picture from system
     */
    public void loadPictures() {
        // Load image
        getSupportLoaderManager().initLoader(TYPE_IMAGE, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                CursorLoader cursorLoader = null;
                // Only the TYPE_IMAGE loader id is used; any other id yields a null loader.
                if (id == TYPE_IMAGE) {
                    // Supplies the value for the single "?" placeholder in SELECTION_NOT_GIF.
                    String[] selectionArgs = getSelectionArgsForSingleMediaType(TYPE_IMAGE);
                    cursorLoader = new CursorLoader(PictureSelectActivity.this,
                            QUERY_URI,
                            PROJECTION,
                            SELECTION_NOT_GIF,
                            selectionArgs,
                            ORDER_BY);
                }
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                try {
                    List<HashMap<String, Object>> mediaList = new ArrayList<>();
                    // A null cursor shows neither pictures nor the failure toast. An empty cursor
                    // is reported as a failure.
                    if (data != null) {
                        int count = data.getCount();
                        if (count > 0) {
                            // Moving to the first row before the do-while is safe because count >
                            // 0 guarantees a row exists.
                            data.moveToFirst();
                            do {
                                // Columns are read by PROJECTION position: 1 is the file path, 2
                                // the MIME type, 3 width, 4 height and 5 duration. _ID at 0 is not
                                // read here, only used for ordering.
                                String path = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                                String pictureType = data.getString(data.getColumnIndexOrThrow(PROJECTION[2]));
                                int w = data.getInt(data.getColumnIndexOrThrow(PROJECTION[3]));
                                int h = data.getInt(data.getColumnIndexOrThrow(PROJECTION[4]));
                                int duration = data.getInt(data.getColumnIndexOrThrow(PROJECTION[5]));

                                HashMap<String, Object> item = new HashMap<>();
                                item.put("path", path);
                                item.put("pictureType", pictureType);
                                item.put("width", w);
                                item.put("height", h);
                                item.put("duration", duration);
                                mediaList.add(item);
                            } while (data.moveToNext());
                            // Show images
                            showPictures(mediaList);
                        } else {
                            // loading images failed
                            loadPictureFailed();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a column missing from the result, is logged and
                    // reported as a load failure instead of crashing.
                    Timber.e(e);
                    loadPictureFailed();
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

    /**
     * Specify the media file type to load
     *
     * @param mediaType
     * @return
     * @see MediaStore.Files.FileColumns#MEDIA_TYPE_IMAGE
     */
    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        // Wraps the media-type constant as its decimal string, the form needed by the selection
        // argument binding.
        return new String[]{String.valueOf(mediaType)};
    }

    // Duration column
    private static final String DURATION = "duration";
    // Provide only the data to be queried
    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            DURATION
    };
    // Select the type of file to load
    private static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    // Don't query GIF files
    private static final String NOT_GIF = "!='image/gif'";
    /**
     * Matches rows whose media type equals the bound argument, whose size is above zero (excluding
     * empty files) and whose MIME type is not image/gif. Together with ORDER_BY on _ID descending,
     * the most recently added images come first.
     */
    private static final String SELECTION_NOT_GIF = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " AND " + MediaStore.MediaColumns.SIZE + ">0"
            + " AND " + MediaStore.MediaColumns.MIME_TYPE + NOT_GIF;

    // Query sort by id, newest first
    private static final String ORDER_BY = MediaStore.Files.FileColumns._ID + " DESC";
    // Query URI
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
}
