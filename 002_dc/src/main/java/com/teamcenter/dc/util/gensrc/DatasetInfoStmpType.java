package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A source PDF dataset of the server stamp info with its properties.
 * 
 * <p>Java class for DatasetInfo_StmpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DatasetInfo_StmpType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Property" type="{}KeyValue_StmpType" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "DatasetInfo_StmpType", propOrder = {
    "property"
})
public class DatasetInfoStmpType {

    // FIELD access makes JAXB fill this list directly. It stays null until Property elements are
    // read or getProperty is called.
    @XmlElement(name = "Property")
    protected List<KeyValueStmpType> property;
    @XmlAttribute(name = "name")
    protected String name;
    // The schema requires uid, while name is optional.
    @XmlAttribute(name = "uid", required = true)
    protected String uid;

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KeyValueStmpType }
     * 
     * 
     */
    public List<KeyValueStmpType> getProperty() {
        // Created on first access, so callers get an empty list rather than null when no Property
        // element exists.
        if (property == null) {
            property = new ArrayList<KeyValueStmpType>();
        }
        return this.property;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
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
