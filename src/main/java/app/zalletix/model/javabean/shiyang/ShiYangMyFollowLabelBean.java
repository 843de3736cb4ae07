/*
 * Wrapper whose single list holds the followed labels; no empty list is created by default, so
 * callers must expect null.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

/**
 * 我关注的标签
 */
public class ShiYangMyFollowLabelBean {

    private List<MyFollowLabelBean> labelList;

    public List<MyFollowLabelBean> getLabelList() {
        return labelList;
    }
}
