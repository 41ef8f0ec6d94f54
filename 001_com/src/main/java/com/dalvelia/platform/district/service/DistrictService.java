package com.dalvelia.platform.district.service;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.organization.organ.domain.Organ;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DistrictService extends GenericBasicService<District, String> {
	/**
	 * 缓存树刷新
	 */
	public void refresh();
	
	/**
	 * 根据组织机构，获取上级所隶属组织机构
	 * @param organ
	 * @return
	 */
	public District getDistrict(District district,Organ organ);
	
	/**
	 * 根据组织机构id获取其所属的行政区划树
	 * @param organId
	 * @return
	 */
	public Tree<District> getDistrictTreeByOrgan(String organId);
	
	/**
	 * 根据行政区划获取其所在的行政区划树
	 * @param districtCode
	 * @return
	 */
	public Tree<District> getDistrictTreeByDistrict(String districtCode);
	
	/**
	 * 将行政区划树转为每图树
	 * @param tree
	 * @return
	 */
	public List<Map<String,Object>> getMifTreeData(Tree<District> tree);
	
	/**
	 * 将行政区划树转为每图树
	 * @param tree
	 * @param districtCode 若不为空，则需要展开至此节点
	 * @return
	 */
	public List<Map<String,Object>> getMifTreeData(Tree<District> tree,String districtCode);

	public List<District> findDistrctList(District district);

	List<District> findList(PageSortModel<District> page,District district);
}
