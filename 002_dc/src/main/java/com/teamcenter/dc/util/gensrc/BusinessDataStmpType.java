package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BusinessData_StmpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BusinessData_StmpType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="TcInfos" type="{}TcInfos_StmpType"/>
 *         <element name="Item" type="{}Item_StmpType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="ItemRev" type="{}ItemRev_StmpType" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessData_StmpType", propOrder = {
    "tcInfos",
    "item",
    "itemRev"
})
public class BusinessDataStmpType {

    // Here TcInfos is mandatory, while both lists may be empty or repeated in the schema.
    @XmlElement(name = "TcInfos", required = true)
    protected TcInfosStmpType tcInfos;
    // Each list field stays null until its getter or the unmarshaller creates it. Direct field
    // access may therefore see null.
    @XmlElement(name = "Item")
    protected List<ItemStmpType> item;
    @XmlElement(name = "ItemRev")
    protected List<ItemRevStmpType> itemRev;

    /**
     * Gets the value of the tcInfos property.
     * 
     * @return
     *     possible object is
     *     {@link TcInfosStmpType }
     *     
     */
    public TcInfosStmpType getTcInfos() {
        return tcInfos;
    }

    /**
     * Sets the value of the tcInfos property.
     * 
     * @param value
     *     allowed object is
     *     {@link TcInfosStmpType }
     *     
     */
    public void setTcInfos(TcInfosStmpType value) {
        this.tcInfos = value;
    }

    /**
     * Gets the value of the item property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the item property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ItemStmpType }
     * 
     * 
     */
    public List<ItemStmpType> getItem() {
        // The list is created on first access, so reading it adds an empty list to the object. An
        // empty list marshals to no elements.
        if (item == null) {
            item = new ArrayList<ItemStmpType>();
        }
        return this.item;
    }

    /**
     * Gets the value of the itemRev property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the itemRev property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getItemRev().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ItemRevStmpType }
     * 
     * 
     */
    public List<ItemRevStmpType> getItemRev() {
        // Repeated ItemRev elements are added in document order, and duplicates are kept.
        if (itemRev == null) {
            itemRev = new ArrayList<ItemRevStmpType>();
        }
        return this.itemRev;
    }

}
