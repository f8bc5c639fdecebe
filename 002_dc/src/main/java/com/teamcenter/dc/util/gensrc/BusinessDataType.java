package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BusinessDataType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="BusinessDataType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Item" type="{}ItemType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="ItemRev" type="{}ItemRevType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="Dataset" type="{}DatasetInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessDataType", propOrder = {
    "item",
    "itemRev",
    "dataset"
})
public class BusinessDataType {

    // All three element lists are optional and unbounded. None of them has a setter, so the object
    // owns its lists.
    @XmlElement(name = "Item")
    protected List<ItemType> item;
    @XmlElement(name = "ItemRev")
    protected List<ItemRevType> itemRev;
    @XmlElement(name = "Dataset")
    protected List<DatasetInfo> dataset;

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
     * {@link ItemType }
     * 
     * 
     */
    public List<ItemType> getItem() {
        // Callers always get a non-null list that they can edit in place. Clearing it removes the
        // Item elements from the next marshal.
        if (item == null) {
            item = new ArrayList<ItemType>();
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
     * {@link ItemRevType }
     * 
     * 
     */
    public List<ItemRevType> getItemRev() {
        // The getter creates the list the first time it is called and keeps it for later calls.
        if (itemRev == null) {
            itemRev = new ArrayList<ItemRevType>();
        }
        return this.itemRev;
    }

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
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataset().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DatasetInfo }
     * 
     * 
     */
    public List<DatasetInfo> getDataset() {
        // Dataset elements must come after every Item and ItemRev element, as propOrder requires.
        if (dataset == null) {
            dataset = new ArrayList<DatasetInfo>();
        }
        return this.dataset;
    }

}
