/*
 * Drives the post screens: listing, selecting, searching, adding, editing and deleting posts
 * through PostService. The action methods read the organ, post and postIds fields, which are
 * otherwise set only through their setters, and they fill in the current user's organ when no
 * organ was given. Query methods put their result under the request key "postList" and return a
 * view name. Write methods record a message, set post to null and redirect to the list action.
 */
package com.dalvelia.platform.organization.post.action;

import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.post.domain.Post;
import com.dalvelia.platform.organization.post.service.PostService;
import com.dalvelia.web.servlet.ServletUtils;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PostAction extends PlatformAction {
	private static final long serialVersionUID = 742161245477977178L;
	private PostService postService;
	private Organ organ;
	private District district;
	private Post post;
	private String postIds;

	public String list() {
		if (post == null) {
			post = new Post();
		}
		// An organ with an empty organId counts as absent, so the list falls back to the current
		// user's organ, which then becomes the organ filter passed to findList.
		if(organ==null||LangUtils.isEmpty(organ.getOrganId())){
			organ = getCurrentUser().getOrgan();
		}
		// The page/sort model is built from the request and this action's list id, so paging and
		// sorting follow that list.
		this.putToRequest("postList", this.postService.findList(post,organ, 
				new PageSortModel<Post>(this.getRequest(), this.getListId())));
		return "list";
	}


	/**
	 * 查询全部
	 */
	private List<Post> getAllQueryList(Map<String, Object> params) {
		PageSortModel<Post> psm = new PageSortModel<Post>(getRequest(), "postList");
		// Passing true makes the service filter by the layer of the current user's organ's
		// district rather than by district code; post is passed as bound and may be null.
		List<Post> result = postService.findList(post,getCurrentUser().getOrgan().getDistrict(),true,psm);
		return result;

	}
	/**
	 * 新增前的准备工作
	 */
	public String add() {
		this.putToRequest("requestParams", ServletUtils.getParameters(getRequest()));
		// Unlike list, this tests organ.getId() rather than organId before defaulting to the
		// current user's organ.
		if(organ==null||LangUtils.isEmpty(organ.getId())){
			organ = this.getCurrentUser().getOrgan();
		}
		return "add";
	}
	
	public String select() {
		//查询当前单位下的所有岗位
		List<Post> result=getQueryList(null);
		this.putToRequest("postList", result);
		return "select";
	}
	/**
	 * 查询本单位
	 */
	private List<Post> getQueryList(Map<String, Object> params) {
		PageSortModel<Post> psm = new PageSortModel<Post>(getRequest(), "postList");
		if(post == null){
			post = new Post();
		}
		// The default organ is stored on post itself, so it stays set on the field after the
		// query.
		if(post.getOrgan() == null || LangUtils.isEmpty(post.getOrgan().getId())){
			post.setOrgan(getCurrentUser().getOrgan());
		}
		List<Post> result = postService.findList(post,post.getOrgan(),psm);
		return result;

	}
	/**
	 * 查询所有岗位
	 */
	public String search() {
		//查询全部
		List<Post> result=getAllQueryList(null);
		this.putToRequest("postList", result);
		return "search";
	}
	
	/**
	 * 编辑前的准备工作
	 */
	public String edit() {
		this.putToRequest("requestParams", ServletUtils.getParameters(getRequest()));
		// Replaces the bound post with the entity loaded by its id, so the edit view shows stored
		// values.
		post=this.postService.get(post.getPostId(), Post.class);
		return "edit";
	}
	
	public String editing() {
		// Loads the stored post and copies only the name and department onto it, so the creator
		// and other stored fields are kept.
		Post _post = this.postService.read(post.getPostId());
		_post.setPostName(post.getPostName());
		// An empty departmentId clears the department instead of linking a blank one;
		// post.getDepartment() must not be null here.
		_post.setDepartment(StringUtils.isNull(post.getDepartment().getDepartmentId()) ? null : post.getDepartment());
		_post.setModifyPerson(getCurrentUser());
		_post.setModifyTime(new Date());
		this.postService.update(_post);
		this.addActionMessage("修改岗位( " + post.getPostName() + " )成功！");
		post=null;
		return redirectActionResult("list");
	}
	
	public String delete() {
		// postIds is comma-separated; for example "a,b" yields two ids, each handled separately by
		// the service.
		String[] ids = this.postIds.split(",");
		// The service returns one line per id saying whether it was deleted or kept because users
		// still use it, and that text becomes the action message.
		String dict = this.postService.delete(ids);
		this.addActionMessage(dict);
		post=null;
		return redirectActionResult("list");
	}
	
	/**
	 * 新增
	 */
	public String adding() {
		// Blank organ or department ids become null references before saving; both nested objects
		// must be present.
		post.setOrgan((StringUtils.isNull(post.getOrgan().getOrganId()) ? null : post.getOrgan()));
		post.setDepartment((StringUtils.isNull(post.getDepartment().getDepartmentId()) ? null : post.getDepartment()));
		post.setCreatePerson(this.getCurrentUser());
		post.setCreateTime(new Date());
		this.postService.save(post);
		this.addActionMessage("新增岗位( " + post.getPostName() + " )成功！");
		post=null;
		return redirectActionResult("list");
	}
	

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	public Post getPost() {
		return post;
	}

	public void setPost(Post post) {
		this.post = post;
	}

	public PostService getPostService() {
		return postService;
	}

	public void setPostService(PostService postService) {
		this.postService = postService;
	}

	public String getPostIds() {
		return postIds;
	}

	public void setPostIds(String postIds) {
		this.postIds = postIds;
	}
}
