/*
 * Holds the points task list: a top flag, a download point figure, and a list of PointNumTask
 * entries. Each entry carries title texts, a picture URL, a point amount, a task type code and a
 * completion code. The two outer values are stored as text and converted to int by
 * NumberUtil.toInt on each read.
 */
package app.zalletix.model.javabean.integral;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;
import java.util.List;

public class IntegralTaskListBean implements Serializable{

	 
	private String isSetTop ;
	private List<PointNumTask> pointNumTaskList;
	
	private String downLoadPointNum;
	
	public int getIsSetTop() {
		return NumberUtil.toInt(isSetTop);
	}

	public void setIsSetTop(String isSetTop) {
		this.isSetTop = isSetTop;
	}

	public List<PointNumTask> getPointNumTaskList() {
		return pointNumTaskList;
	}

	public void setPointNumTaskList(List<PointNumTask> pointNumTaskList) {
		this.pointNumTaskList = pointNumTaskList;
	}
	

	public int getDownLoadPointNum() {
		return NumberUtil.toInt(downLoadPointNum);
	}

	public void setDownLoadPointNum(String downLoadPointNum) {
		this.downLoadPointNum = downLoadPointNum;
	}



	/**
	 * Non-static inner class, so each PointNumTask is bound to an enclosing IntegralTaskListBean.
	 * Creating one needs an outer instance, and Java serialization writes that outer instance
	 * along with the task.
	 */
	public class PointNumTask implements Serializable{
		private String subTitle;
		private String title;
		
		private String picUrl;
		/**
		 * These ints default to 0 when the data never sets them.
		 */
		private int sendPointNum;
		private int taskType;
		private int isCompleted;
		
		public String getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}
		
		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public int getSendPointNum() {
			return sendPointNum;
		}

		public void setSendPointNum(int sendPointNum) {
			this.sendPointNum = sendPointNum;
		}

		public int getTaskType() {
			return taskType;
		}

		public void setTaskType(int taskType) {
			this.taskType = taskType;
		}

		public int getIsCompleted() {
			return isCompleted;
		}

		public void setIsCompleted(int isCompleted) {
			this.isCompleted = isCompleted;
		}
		

	}
}
