package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LogoDatasetInfo_StmpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="LogoDatasetInfo_StmpType">
 *   <complexContent>
 *     <extension base="{}MDSDatasetInfo_StmpType">
 *       <attribute name="ID" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogoDatasetInfo_StmpType")
public class LogoDatasetInfoStmpType
    extends MDSDatasetInfoStmpType
{

    /**
     * Boxed, so an omitted ID stays null rather than 0. The schema type is int, so a value outside
     * the int range fails to parse.
     */
    @XmlAttribute(name = "ID")
    protected Integer id;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getID() {
        // Always check for null before unboxing, since the ID attribute is optional.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setID(Integer value) {
        this.id = value;
    }

}
