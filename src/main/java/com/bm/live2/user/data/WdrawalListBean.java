/*
 * Types a withdrawal-record list response. WdrawalListBean adds no members and only binds
 * ResponseListBean's element type to WdItemBean, which holds one record. WdItemBean keeps each
 * JSON field as a private String named by @SerializedName and exposes it through getters that
 * route through DefaultV.ofString. Because WdItemBean is a non-static inner class, creating one
 * with new needs an enclosing WdrawalListBean instance.
 */
package com.bm.live2.user.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.data.bean.ResponseListBean;
import com.google.gson.annotations.SerializedName;

/**
 * 提款记录bean
 * 
 */
public class WdrawalListBean extends ResponseListBean<WdrawalListBean.WdItemBean> {

	/**
	 * 提款记录数据
	 * 
	 */
	public class WdItemBean {
		@SerializedName("account")
		private String account;// 提款账号
		@SerializedName("actualAmount")
		private String actualAmount;// 实际提款额度
		/**
		 * Amounts stay as the raw strings received and nothing here parses them, so a caller doing
		 * arithmetic must parse them and handle malformed text itself.
		 */
		@SerializedName("amount")
		private String amount;// 提款额度
		@SerializedName("anchorId")
		private String anchorId;
		@SerializedName("approvalBy")
		private String approvalBy;// 审核人
		@SerializedName("approvalTime")
		private String approvalTime;// 审核时间
		@SerializedName("bankName")
		private String bankName;
		@SerializedName("bankType")
		private String bankType;
		@SerializedName("createTime")
		private String createTime;// 创建时间
		@SerializedName("memo")
		private String memo;
		@SerializedName("mobile")
		private String mobile;
		@SerializedName("name")
		private String name;// 主播真实姓名
		@SerializedName("nickname")
		private String nickname;// 主播昵称
		@SerializedName("orderId")
		private String orderId;// 订单号
		/**
		 * Status is kept as an unparsed string, and no set of allowed values is enforced here.
		 */
		@SerializedName("status")
		private String status;// 状态
		@SerializedName("userId")
		private String userId;// 用户id

		/**
		 * Every getter passes its field through DefaultV.ofString, while setters store the argument
		 * unchanged, null included.
		 */
		public String getAccount() {
			// A null stored by setAccount or left by Gson comes back as whatever DefaultV.ofString
			// yields for null, so a null check on this result may not detect a missing value.
			return DefaultV.ofString(account);
		}

		public String getActualAmount() {
			return DefaultV.ofString(actualAmount);
		}

		public String getAmount() {
			return DefaultV.ofString(amount);
		}

		public String getAnchorId() {
			return DefaultV.ofString(anchorId);
		}

		public String getApprovalBy() {
			return DefaultV.ofString(approvalBy);
		}

		public String getApprovalTime() {
			return DefaultV.ofString(approvalTime);
		}

		public String getBankName() {
			return DefaultV.ofString(bankName);
		}

		public String getBankType() {
			return DefaultV.ofString(bankType);
		}

		public String getCreateTime() {
			return DefaultV.ofString(createTime);
		}

		public String getMemo() {
			return DefaultV.ofString(memo);
		}

		public String getMobile() {
			return DefaultV.ofString(mobile);
		}

		public String getName() {
			return DefaultV.ofString(name);
		}

		public String getNickname() {
			return DefaultV.ofString(nickname);
		}

		public String getOrderId() {
			return DefaultV.ofString(orderId);
		}

		public String getStatus() {
			return DefaultV.ofString(status);
		}

		public String getUserId() {
			return DefaultV.ofString(userId);
		}

		/**
		 * Setters do no trimming or checks, so the field holds exactly what was passed until the
		 * next set or parse.
		 */
		public void setAccount(String account) {
			this.account = account;
		}

		public void setActualAmount(String actualAmount) {
			this.actualAmount = actualAmount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setAnchorId(String anchorId) {
			this.anchorId = anchorId;
		}

		public void setApprovalBy(String approvalBy) {
			this.approvalBy = approvalBy;
		}

		public void setApprovalTime(String approvalTime) {
			this.approvalTime = approvalTime;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public void setBankType(String bankType) {
			this.bankType = bankType;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setMemo(String memo) {
			this.memo = memo;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

	}
}
