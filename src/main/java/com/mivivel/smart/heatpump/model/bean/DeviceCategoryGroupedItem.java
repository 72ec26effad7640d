/*
 * Represents one entry of a grouped list built on BaseGroupedItem. An entry is either a header
 * row, made from a header string, or a content row wrapping an ItemInfo that carries a device
 * category's name, ID and icon URL. Header rows and content rows go through different superclass
 * constructors.
 */
package com.mivivel.smart.heatpump.model.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

public class DeviceCategoryGroupedItem extends BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> {

    /**
     * isHeader and header are passed to the superclass unchanged.
     */
    public DeviceCategoryGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DeviceCategoryGroupedItem(ItemInfo info) {
        super(info);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private String deviceCategoryName; //设备类目名称
        private int categoryId;//设备类目id

        public String getDeviceCategoryName() {
            return deviceCategoryName;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setDeviceCategoryName(String deviceCategoryName) {
            this.deviceCategoryName = deviceCategoryName;
        }

        public String getDeviceCategoryIconUrl() {
            return deviceCategoryIconUrl;
        }

        public void setDeviceCategoryIconUrl(String deviceCategoryIconUrl) {
            this.deviceCategoryIconUrl = deviceCategoryIconUrl;
        }

        private String deviceCategoryIconUrl; //设备类目icon

        /**
         * title and group go to the superclass; the category name, ID and icon URL stay null or 0
         * until their setters are called.
         */
        public ItemInfo(String title, String group) {
            super(title, group);

        }

    }
}
