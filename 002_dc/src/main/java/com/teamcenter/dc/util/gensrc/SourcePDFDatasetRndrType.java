package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A source PDF dataset of the render task with its properties.
 * 
 * <p>Java class for SourcePDFDataset_RndrType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="SourcePDFDataset_RndrType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Property" type="{}KeyValue_RndrType" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "SourcePDFDataset_RndrType", propOrder = {
    "property"
})
public class SourcePDFDatasetRndrType {

    // Stays null until getProperty is first called or a Property element is unmarshalled. A null
    // list and an empty list both marshal no Property element.
    @XmlElement(name = "Property")
    protected List<KeyValueRndrType> property;
    @XmlAttribute(name = "name")
    protected String name;
    // The schema requires uid, but nothing here gives it a value. Call setUid before marshalling,
    // because a null field leaves the uid attribute out.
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
     * {@link KeyValueRndrType }
     * 
     * 
     */
    public List<KeyValueRndrType> getProperty() {
        // The list is created on first use so callers can add to it without a null check. It is
        // live, so additions appear when the object is marshalled.
        if (property == null) {
            property = new ArrayList<KeyValueRndrType>();
        }
        return this.property;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Sets the value of the uid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUid(String value) {
        this.uid = value;
    }

}
