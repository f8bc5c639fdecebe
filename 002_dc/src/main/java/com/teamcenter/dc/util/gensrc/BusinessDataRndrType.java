package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BusinessData_RndrType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BusinessData_RndrType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="TcInfos" type="{}TcInfos_RndrType"/>
 *         <element name="StampInfoList" type="{}StampInfoList_RndrType"/>
 *         <element name="TranslateSourceList" type="{}TranslateSourceList_RndrType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessData_RndrType", propOrder = {
    "tcInfos",
    "stampInfoList",
    "translateSourceList"
})
public class BusinessDataRndrType {

    // required is enforced only when validating against a schema. A plain marshal writes nothing
    // for a null field.
    @XmlElement(name = "TcInfos", required = true)
    protected TcInfosRndrType tcInfos;
    // The field order in propOrder sets the element order in the output, so it must match the
    // schema sequence.
    @XmlElement(name = "StampInfoList", required = true)
    protected StampInfoListRndrType stampInfoList;
    @XmlElement(name = "TranslateSourceList", required = true)
    protected TranslateSourceListRndrType translateSourceList;

    /**
     * Gets the value of the tcInfos property.
     * 
     * @return
     *     possible object is
     *     {@link TcInfosRndrType }
     *     
     */
    public TcInfosRndrType getTcInfos() {
        // This can be null both on a freshly built root and after parsing a document that omits
        // the element.
        return tcInfos;
    }

    /**
     * Sets the value of the tcInfos property.
     * 
     * @param value
     *     allowed object is
     *     {@link TcInfosRndrType }
     *     
     */
    public void setTcInfos(TcInfosRndrType value) {
        // The value is stored by reference. Changes to it after the call show up when the tree is
        // marshalled.
        this.tcInfos = value;
    }

    /**
     * Gets the value of the stampInfoList property.
     * 
     * @return
     *     possible object is
     *     {@link StampInfoListRndrType }
     *     
     */
    public StampInfoListRndrType getStampInfoList() {
        return stampInfoList;
    }

    /**
     * Sets the value of the stampInfoList property.
     * 
     * @param value
     *     allowed object is
     *     {@link StampInfoListRndrType }
     *     
     */
    public void setStampInfoList(StampInfoListRndrType value) {
        this.stampInfoList = value;
    }

    /**
     * Gets the value of the translateSourceList property.
     * 
     * @return
     *     possible object is
     *     {@link TranslateSourceListRndrType }
     *     
     */
    public TranslateSourceListRndrType getTranslateSourceList() {
        // The render root factory leaves this null, so callers must set it before writing a file.
        return translateSourceList;
    }

    /**
     * Sets the value of the translateSourceList property.
     * 
     * @param value
     *     allowed object is
     *     {@link TranslateSourceListRndrType }
     *     
     */
    public void setTranslateSourceList(TranslateSourceListRndrType value) {
        this.translateSourceList = value;
    }

}
