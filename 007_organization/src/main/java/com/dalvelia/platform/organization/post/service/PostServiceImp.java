/*
 * Builds query conditions for posts and runs them through the generic service's findList, and
 * deletes posts only when no active user refers to them. One findList overload filters by post
 * name and organ id, the other by post name and either district layer or district code.
 */
package com.dalvelia.platform.organization.post.service;

import com.dalvelia.common.db.builder.ConditionBuilder;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.post.domain.Post;
import com.dalvelia.standard.asserts.AssertStandardApp;

import ec.common.PageSortModel;

import java.util.List;

public class PostServiceImp extends GenericServiceTemplate<Post, String> implements PostService {

	public List<Post> findList(Post post, Organ organ,PageSortModel<Post> psm) {
		ConditionBuilder cb = new ConditionBuilder();
		if (post == null) {
			post = new Post();
		}
		if(organ==null){
			organ = new Organ();
		}
		// A null post or organ was replaced by an empty one above, so an absent name or id is
		// passed into the condition as null rather than causing an exception.
		cb.co("postName", post.getPostName()).and().eq("organ.organId", organ.getId());
		return super.findList(cb, psm);
	}
	
	public List<Post> findList(Post post, District district,boolean distCode,
			PageSortModel<Post> psm) {
		// Which field is required depends on the flag: layer when distCode is true, id when it is
		// false.
		AssertStandardApp.isNotNull(district,"district不能为空");
		if(distCode){
			AssertStandardApp.isNotEmpty(district.getLayer(),"district.layer不能为空");
		}
		else{
			AssertStandardApp.isNotEmpty(district.getId(),"district.id不能为空");
		}
		ConditionBuilder cb = new ConditionBuilder();
		if (post == null) {
			post = new Post();
		}
		cb.co("postName", post.getPostName()).and();
		if(distCode){
			cb.sw("organ.district.layer",district.getLayer());
		}else{
			cb.eq("organ.district.districtCode", district.getDistrictCode());
		}
		return super.findList(cb, psm);
	}
	
	public String delete(String[] postIds) {
		StringBuilder sb=new StringBuilder();
		if(postIds!=null){
			for(String postId:postIds){
				Post post=super.get(postId, Post.class);
				// Any user on this post whose dataState is above zero blocks deletion of the post.
				List<?> list=getPersistProxy().getOrmPersistence().findList("from UserInfo u where u.post = ? and u.dataState>0",new Object[]{post});
				if(list!=null&&list.size()>0){
					// Each id appends its own line ending in <br/>, so two ids give two lines in
					// the returned message.
					sb.append("岗位[").append(post.getPostName()).append("]有用户在使用，不能删除!<br/>");
				}
				else{
					super.delete(post);
					sb.append("删除岗位[").append(post.getPostName()).append("]成功！<br/>");
				}
			}
		}
		// Returns an empty string when postIds is null.
		return sb.toString();
	}


}
