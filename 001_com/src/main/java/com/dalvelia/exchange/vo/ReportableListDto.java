/*
 * JAXB-annotated contract for a serializable wrapper around a list of Reportable items, and with
 * PROPERTY access the reportableList getter and setter pair defines the element content.
 */
package com.dalvelia.exchange.vo;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="reportableListDto", namespace="com.raldaria.sys.base.vo")
@XmlAccessorType(XmlAccessType.PROPERTY)
public interface ReportableListDto<E extends Reportable>  extends Serializable {

     public List<E> getReportableList();

	
	public void setReportableList(List<E> reportableList);

	
}
