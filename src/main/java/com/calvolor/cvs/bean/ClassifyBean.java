/*
 * Holds one product category with its banner image and banner link, sort key, selection flag, and
 * a list of subcategories as Children.
 */
package com.calvolor.cvs.bean;

import java.util.List;

//商品分类列表
public class ClassifyBean {

    public String bannerImgUrl;//分类Banner图
    public String bannerImgAction;//活动banner图跳转
    public String defaultCategory;
    public String productType;
    public String typeId;//分类id
    public String typeCode;//分类code
    /**
     * A plain field that defaults to false; nothing here keeps just one category selected.
     */
    public boolean isSelected;
    public String sort;//分类排序字段
    public String typeName;
    public List<Children> childrens;

    /**
     * A non-static inner class, so instances built in code need an enclosing ClassifyBean.
     */
    public class Children {
        public String defaultCategory;
        public String productType;
        public String typeId;//二级分类id
        public String typeCode;//二级分类code
        public boolean isSelected;
        public String sort;
        public String typeName;
        public String type;
        public String name;//二级分类名称
    }
}
