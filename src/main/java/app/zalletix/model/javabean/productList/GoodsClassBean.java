/*
 * Holds the takeaway category tree with three levels. First-level and second-level entries
 * implement the adapter library's MultiItemEntity, so one list can show both, using item types 3
 * and 1. First-level entries also implement IExpandable, so the adapter can expand them into their
 * second-level children. Third-level entries are plain data with no adapter interface.
 */
package app.zalletix.model.javabean.productList;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 外卖商品分类树：一级、二级、三级分类
 */
public class GoodsClassBean {

    private List<FirstLevelList> firstLevelList;

    public List<FirstLevelList> getFirstLevelList() {
        return firstLevelList;
    }

    /**
     * 一级分类；在左侧列表里可展开，子项是它的二级分类
     */
    public static class FirstLevelList implements MultiItemEntity, IExpandable<SecondLevelList> {
        private String firstLevelId;
        private String firstLevelName;
        /**
         * 是否显示三级分类
         */
        private boolean showThree;
        /**
         * The list that came with the data. It is separate from subItems, which is what the
         * expandable adapter reads.
         */
        private List<SecondLevelList> secondLevelList;

        /**
         * Expanded state held for the adapter; it starts out false.
         */
        private boolean expanded;
        /**
         * Stays null until setSubItems is called; it is not filled from secondLevelList
         * automatically.
         */
        private List<SecondLevelList> subItems;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public boolean isShowThree() {
            return showThree;
        }

        public List<SecondLevelList> getSecondLevelList() {
            return secondLevelList;
        }

        /**
         * 二级分类的个数
         */
        public int getChildrenCount() {
            // Counts secondLevelList, not subItems, and returns 0 for a null list so that an entry
            // without children never throws.
            return secondLevelList == null ? 0 : secondLevelList.size();
        }

        public void setSubItems(List<SecondLevelList> subItems) {
            this.subItems = subItems;
        }

        @Override
        public List<SecondLevelList> getSubItems() {
            return subItems;
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public int getLevel() {
            // Level 0 marks the top of the tree for the adapter.
            return 0;
        }

        /**
         * 左侧列表里一级分类的条目类型
         */
        @Override
        public int getItemType() {
            // This must differ from the second level's 1 so that the adapter can tell the two
            // kinds of row apart.
            return 3;
        }
    }

    /**
     * 二级分类
     */
    public static class SecondLevelList implements MultiItemEntity {
        private String secondLevelId;
        private String secondLevelName;
        /**
         * The third-level children are not exposed through IExpandable; read them through this
         * getter.
         */
        private List<ThirdLevelList> thirdLevelList;

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }

        /**
         * 左侧列表里二级分类的条目类型
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * 三级分类，显示为右侧的标签
     */
    public static class ThirdLevelList {
        private String thirdLevelId;
        private String thirdLevelName;

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public String getThirdLevelName() {
            return thirdLevelName;
        }
    }
}
