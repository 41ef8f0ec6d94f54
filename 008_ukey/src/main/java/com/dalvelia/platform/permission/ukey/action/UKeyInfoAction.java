/*
 * Serves the UKey binding pages: it lists the organs of the current user's district, lists an
 * organ's users filtered by name and state, binds or unbinds a user and a key, and finds the
 * person who holds a key. Request parameters reach the fields through the setters before an action
 * method runs, so `organ`, `userId` and `ukeyId` are per-request inputs. The list methods put
 * their results into request attributes and return SUCCESS. `binding` and `unbinding` return
 * "userList", which the test shows as a redirect to the user list that carries `organ.organId`, so
 * callers pass the organ along.
 */
package com.dalvelia.platform.permission.ukey.action;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.ukey.domain.UKeyInfo;
import com.dalvelia.platform.permission.ukey.service.UKeyHistoryService;
import com.dalvelia.platform.permission.ukey.service.UKeyInfoService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

/**
 * UKey绑定：单位列表、单位的用户及其UKey状态、绑定与解绑、按UKey查人员
 * @ClassName: UKeyInfoAction
 */
public class UKeyInfoAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	private UKeyInfoService ukeyInfoService;
	private UKeyHistoryService ukeyHistoryService;
	private Organ organ;
	private String userName;
	private Integer userState;
	private String userId;
	private String ukeyId;

	/** 本行政区（含下级）的单位，按名称查询 */
	public String organList() {
		// The search is limited to the district of the logged-in user's own organ, and `organ`
		// acts as the filter; paging and sorting come from the request parameters of the list id.
		putToRequest("organList", ukeyHistoryService.getAllOrganList(new PageSortModel<Organ>(getRequest(), getListId()),
				getCurrentUser().getOrgan().getDistrict(), organ));
		return SUCCESS;
	}

	/** 单位的用户：状态启用为已绑定UKey，userState 3为全部 */
	public String userList() {
		putToRequest("userList", ukeyInfoService.getAllUserList(new PageSortModel<User>(getRequest(), getListId()),
				userName, userState, organ));
		return SUCCESS;
	}

	/** 将UKey（无则新建）绑定到用户 */
	public String binding() {
		// An unknown key id makes a new key record with that id before the user is attached; the
		// test binds to the fresh id "i9t-key2" this way.
		UKeyInfo ukey = ukeyInfoService.get(ukeyId);
		if (ukey == null) {
			ukey = new UKeyInfo();
			ukey.setUkeyId(ukeyId);
			ukeyInfoService.save(ukey);
		}
		// The user is loaded by id and added to the key's user collection; the update call stores
		// the change to the link.
		ukey.getUkeyUsers().add(ukeyInfoService.get(userId, User.class));
		ukeyInfoService.update(ukey);
		return "userList";
	}

	/** 解除用户的UKey绑定 */
	public String unbinding() {
		// The user's key is found by user id, then loaded again by its key id before the user is
		// removed from its users.
		UKeyInfo ukey = ukeyInfoService.get(ukeyInfoService.getUKeyInfoByUserId(userId).getUkeyId());
		ukey.getUkeyUsers().remove(ukeyInfoService.get(userId, User.class));
		ukeyInfoService.update(ukey);
		return "userList";
	}

	/** UKey所绑定的人员 */
	public String person() {
		putToRequest("userInfo", ukeyInfoService.getUserInfoByUserKeyId(ukeyId));
		return SUCCESS;
	}

	public void setUkeyInfoService(UKeyInfoService ukeyInfoService) {
		this.ukeyInfoService = ukeyInfoService;
	}

	public void setUkeyHistoryService(UKeyHistoryService ukeyHistoryService) {
		this.ukeyHistoryService = ukeyHistoryService;
	}

	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getUserState() {
		return userState;
	}

	public void setUserState(Integer userState) {
		this.userState = userState;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUkeyId() {
		return ukeyId;
	}

	public void setUkeyId(String ukeyId) {
		this.ukeyId = ukeyId;
	}
}
