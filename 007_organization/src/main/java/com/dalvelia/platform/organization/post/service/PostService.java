/*
 * Declares post lookups beyond the generic service: filtering by post name within one organ, or by
 * district, where distCode picks matching on district layer instead of district code. It also
 * declares a guarded delete that returns a readable message.
 */
package com.dalvelia.platform.organization.post.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.post.domain.Post;

import ec.common.PageSortModel;

import java.util.List;

public interface PostService extends GenericBasicService<Post, String> {
	/**
	 * 岗位列表(单位-->岗位)
	 */
	public List<Post> findList(Post post,Organ organ,PageSortModel<Post> psm);
	/**
	 * 岗位列表(区划-->岗位)
	 */
	public List<Post> findList(Post post, District district,boolean distCode,PageSortModel<Post> psm);
	/**
	 * 删除岗位
	 */
	public String delete(String[] postIds);
}
