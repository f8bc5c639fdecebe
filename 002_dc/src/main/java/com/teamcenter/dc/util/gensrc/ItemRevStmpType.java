package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An item revision of the server stamp info with its system stamp info.
 * 
 * <p>Java class for ItemRev_StmpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ItemRev_StmpType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="SystemStampInfo" type="{}SystemStampInfo_StmpType"/>
 *       </sequence>
 *       <attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="uid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemRev_StmpType", propOrder = {
    "systemStampInfo"
})
public class ItemRevStmpType {

    // The schema requires exactly one SystemStampInfo. The getter has no lazy default, so it
    // returns null when the element is absent.
    @XmlElement(name = "SystemStampInfo")
    protected SystemStampInfoStmpType systemStampInfo;
    @XmlAttribute(name = "name")
    protected String name;
    // The schema requires uid, while name is optional.
    @XmlAttribute(name = "uid", required = true)
    protected String uid;

    /**
     * Gets the value of the systemStampInfo property.
     * 
     * @return
     *     possible object is
     *     {@link SystemStampInfoStmpType }
     *     
     */
    public SystemStampInfoStmpType getSystemStampInfo() {
        return systemStampInfo;
    }

    /**
     * Gets the value of the uid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUid() {
        return uid;
    }

}
