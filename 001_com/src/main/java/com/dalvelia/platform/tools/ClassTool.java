/*
 * Uses reflection to list the fields of a class, named by its fully qualified name, that have a
 * matching getter, then narrows them by an exclude list and by requested simple type names.
 * Filtering runs in fixed stages, each building a new list from the previous one, so field order
 * follows getDeclaredFields throughout.
 */
package com.dalvelia.platform.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：用于一般对象的相关操作
 */
@Deprecated
public class ClassTool
{
	/**
	 * 功能说明：根据class 完整路径区分大小写,获取相关字段
	 * 
	 * @param classPath 必填，类class路径，例：com.dalvelia.platform.web.view.customize.HelloWorldView
	 * @param exclude 选填，指明需要在返回结果列表中移除的字段名,例：id,default..多个则以逗号分隔
	 * @param fieldTypes 选填，指定查询需要类型反馈的字段类型有如下：
	 *           String,Date,DateTime,Integer,多个则以逗号分隔，例：String,Date
	 * @return java.util.List<Field>
	 * @throws ClassNotFoundException 类路径不存在
	 */
	@Deprecated
	public static List<Field> getFieldsByClassPath(String classPath, String exclude, String fieldTypes) throws ClassNotFoundException
	{
		Class<?> comCla = null;
		try
		{
			comCla = Class.forName(classPath);
		}
		catch (ClassNotFoundException e1)
		{
			throw new ClassNotFoundException("根据类路径'" + classPath + "'获取类失败，请确认参数'classPath'是否配置正确");
		}
		// 获取某个类中的所有的字段
		Field[] comFlds = comCla.getDeclaredFields();
		// 创建一个LIST 接受返回的结果
		List<Field> finalFldList1 = new ArrayList<Field>();
		// 获取当前类中所有的属性
		for (int i = 0; i < comFlds.length; i++)
		{
			// 拼接出字段的get全称
			String fldGetName = "get"
					+ comFlds[i].getName().substring(0, 1).toUpperCase()
					+ comFlds[i].getName().substring(1, comFlds[i].getName().length());
			// 获取所有的方法
			Method[] comMds = comCla.getDeclaredMethods();
			// Only methods declared on this class count, and only the get prefix. A field active
			// with getter isActive, or one whose getter lives in a superclass, is left out.
			for (int j = 0; j < comMds.length; j++)
			{
				// 如果存在此字段的get方法，则认为此字段是我们需要的
				if (fldGetName.equals(comMds[j].getName()))
				{
					finalFldList1.add(comFlds[i]);
					break;
				}
			}
		}
		// ---------进行在此实体所有类型字段进行过滤
		List<Field> finalFldList2 = new ArrayList<Field>();
		// 是否需要过滤默认字段
		if (exclude != null && exclude.contains("default"))
		{
			// Builds the id field name from the simple class name with its first letter lowered,
			// so com.x.SysUser gives sysUserId. This field and the audit fields below are dropped.
			String idFieldName = classPath.substring(classPath.lastIndexOf(".") + 1, classPath.length()) + "Id";
			idFieldName = idFieldName.substring(0, 1).toLowerCase()
					+ idFieldName.subSequence(1, idFieldName.length());
			for (Field fld : finalFldList1)
			{
				if (fld != null && fld.getName() != null)
				{
					if (!fld.getName().equals("createUser")
							&& !fld.getName().equals("createOrgan")
							&& !fld.getName().equals("createTime")
							&& !fld.getName().equals("modifyUser")
							&& !fld.getName().equals("modifyOrgan")
							&& !fld.getName().equals("modifyTime")
							&& !fld.getName().equals("enable")
							&& !fld.getName().equals(idFieldName))
					{
						finalFldList2.add(fld);
					}
				}
			}
			finalFldList1 = finalFldList2;
		}
		// The literal entry default only switches on the step above and is skipped here. Other
		// entries are trimmed when compared, so "id, name" removes both id and name.
		String[] fldArr = exclude == null ? new String[0] : exclude.split(",");
		List<String> excludeFldList = new ArrayList<String>();
		for (String exFld : fldArr)
		{
			// 排除默认
			if (!exFld.trim().equals("default"))
			{
				excludeFldList.add(exFld);
			}
		}
		// 进行移除结果字段
		List<Field> finalFldList3 = new ArrayList<Field>();
		for (Field fld : finalFldList1)
		{
			String fldName = fld.getName();
			Boolean istrue = false;
			for (String exFld : excludeFldList)
			{
				if (exFld.trim().equals(fldName))
				{
					istrue = true;
				}
			}
			if (!istrue)
			{
				finalFldList3.add(fld);
			}
		}
		finalFldList1 = finalFldList3;
		// ----------选取结果返还字段类型，未指定类型则返回全部字段
		if (fieldTypes == null || fieldTypes.trim().equals(""))
		{
			return finalFldList1;
		}
		// Only String, Date, DateTime and Integer are recognized, each mapped to the text
		// Class.toString returns. Unknown names are ignored, so a list of only unknown names
		// yields an empty result.
		String[] fldTArr = fieldTypes.split(",");
		List<String> cunFldTypeList = new ArrayList<String>();
		for (String fldT : fldTArr)
		{
			if (fldT.trim().equals("String"))
			{
				cunFldTypeList.add("class java.lang.String");
			}
			else if (fldT.trim().equals("Date"))
			{
				cunFldTypeList.add("class java.util.Date");
			}
			else if (fldT.trim().equals("DateTime"))
			{
				cunFldTypeList.add("class java.util.DateTime");
			}
			else if (fldT.trim().equals("Integer"))
			{
				cunFldTypeList.add("class java.lang.Integer");
			}
		}
		// 创建一个LIST 接受返回的结果
		List<Field> realFldList = new ArrayList<Field>();
		// The outer loop runs over the requested types, so results are grouped in the order the
		// types were given, and a type named twice adds its fields twice.
		for (String cunfldName : cunFldTypeList)
		{
			for (Field fld : finalFldList1)
			{
				String fldNameS = fld.getType().toString();
				if (fldNameS != null && fldNameS.equals(cunfldName.trim()))
				{
					realFldList.add(fld);
				}
			}
		}
		return realFldList;
	}
}
