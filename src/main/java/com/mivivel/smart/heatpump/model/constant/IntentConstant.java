/*
 * String keys for intent extras, plus request codes for photo selection results.
 */
package com.mivivel.smart.heatpump.model.constant;

public interface IntentConstant {

    String INTENT_ACTION = "intent_action";

    String PRODUCT_ID = "product_id";

    String PRODUCT_IMAGE_URL = "product_image_url";

    String SELECT_ROOM_ID = "select_room_id";

    String KEY_MAX_PICTURE_COUNT = "max_select_count";

    String KEY_PICTURE_PATH_LIST = "picPathList";

    /**
     * These three codes are distinct, so one result handler can tell the sources apart.
     */
    int REQUEST_CHOOSE_PHOTO = 1001;
    int REQUEST_PICK_BY_CAMERA = 1008;
    int REQUEST_PIC_PREVIEW = 1005;
}
