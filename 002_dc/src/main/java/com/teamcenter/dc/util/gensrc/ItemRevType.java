package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An item revision of the update document task with its datasets.
 * 
 * <p>Java class for ItemRevType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ItemRevType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Dataset" type="{}DatasetInfo" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "ItemRevType", propOrder = {
    "dataset"
})
public class ItemRevType {

    // Holds the Dataset elements of this revision. FIELD access lets JAXB fill the list without a
    // setter.
    @XmlElement(name = "Dataset")
    protected List<DatasetInfo> dataset;
    @XmlAttribute(name = "name")
    protected String name;
    // The schema requires uid, while name is optional.
    @XmlAttribute(name = "uid", required = true)
    protected String uid;

    /**
     * Gets the value of the dataset property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataset property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DatasetInfo }
     * 
     * 
     */
    public List<DatasetInfo> getDataset() {
        // Created on first access, so a revision without Dataset elements gives an empty list,
        // never null.
        if (dataset == null) {
            dataset = new ArrayList<DatasetInfo>();
        }
        return this.dataset;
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
