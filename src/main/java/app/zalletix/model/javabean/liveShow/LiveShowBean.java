/*
 * Holds one display module of a live-show listing: the module's layout attributes plus a list of
 * LiveShowModularData entries, one per live stream shown in it. Every attribute is kept as the raw
 * String it was set with, including height, scale and audience count, so any parsing or unit
 * handling falls to the caller. The entry type is a non-static inner class, so each entry is bound
 * to an enclosing LiveShowBean and must be created through one, as in bean.new
 * LiveShowModularData(). toString nests each entry's own toString output through the list.
 */
package app.zalletix.model.javabean.liveShow;

import java.io.Serializable;
import java.util.List;

public class LiveShowBean implements Serializable {
    private String modularId;
    private String modularType;
    private String modularStyle;
    /**
     * Height and scale are stored as text; nothing here checks that they are numeric or relates
     * one to the other.
     */
    private String modularHeight;
    private String modularScale;
    private String modularTitle;
    private String modularIcon;
    /**
     * Stays null until setModularDataList is called; the getter returns the same list reference
     * that was set, so changes made through it show up in this bean.
     */
    private List<LiveShowModularData> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public List<LiveShowModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<LiveShowModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }


    @Override
    public String toString() {
        // Null fields print as the word null; the list part uses List.toString, which calls
        // toString on each LiveShowModularData, so every entry is printed inline.
        return "LiveShowBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }

    /**
     * As an inner class, every instance keeps a hidden reference to its enclosing LiveShowBean;
     * because both types implement Serializable, serializing an entry also writes out that
     * enclosing bean and its whole list.
     */
    public class LiveShowModularData implements Serializable{
        private String livePicUrl;
        private String liveId;
        private String liveTitle;
        private String liveStatus;
        private String liveUrl;
        private String liveHour;
        private String anchorLogoUrl;
        private String anchorNick;
        /**
         * Audience count, live hour and start time are unparsed text, so any ordering or
         * comparison on them is a string comparison unless the caller converts them first.
         */
        private String audienceNum;
        private String startTime;

        public String getStartTime() {return startTime;}
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
        public String getAudienceNum() {
            return audienceNum;
        }
        public void setAudienceNum(String audienceNum) {
            this.audienceNum = audienceNum;
        }

        public String getLivePicUrl() {
            return livePicUrl;
        }

        public void setLivePicUrl(String livePicUrl) {
            this.livePicUrl = livePicUrl;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getLiveHour() {
            return liveHour;
        }

        public void setLiveHour(String liveHour) {
            this.liveHour = liveHour;
        }

        public String getAnchorLogoUrl() {
            return anchorLogoUrl;
        }

        public void setAnchorLogoUrl(String anchorLogoUrl) {
            this.anchorLogoUrl = anchorLogoUrl;
        }

        public String getAnchorNick() {
            return anchorNick;
        }

        public void setAnchorNick(String anchorNick) {
            this.anchorNick = anchorNick;
        }

        @Override
        public String toString() {
            // Lists all ten fields in declaration order, with null values shown as null and no
            // escaping of quotes inside values.
            return "LiveShowModularData{" +
                    "livePicUrl='" + livePicUrl + '\'' +
                    ", liveId='" + liveId + '\'' +
                    ", liveTitle='" + liveTitle + '\'' +
                    ", liveStatus='" + liveStatus + '\'' +
                    ", liveUrl='" + liveUrl + '\'' +
                    ", liveHour='" + liveHour + '\'' +
                    ", anchorLogoUrl='" + anchorLogoUrl + '\'' +
                    ", anchorNick='" + anchorNick + '\'' +
                    ", audienceNum='" + audienceNum + '\'' +
                    ", startTime='" + startTime + '\'' +
                    '}';
        }
    }
}
