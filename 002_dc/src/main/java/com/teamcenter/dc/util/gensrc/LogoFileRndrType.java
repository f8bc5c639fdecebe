package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LogoFile_RndrType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="LogoFile_RndrType">
 *   <complexContent>
 *     <extension base="{}MDSFile_RndrType">
 *       <attribute name="ID" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogoFile_RndrType")
public class LogoFileRndrType
    extends MDSFileRndrType
{

    /**
     * This is an optional attribute, and null means the ID attribute is absent. Callers must
     * null-check before unboxing.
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
        // Setting null removes the ID attribute from the marshalled output.
        this.id = value;
    }

}
