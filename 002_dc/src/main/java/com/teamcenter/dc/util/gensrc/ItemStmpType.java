package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An item of the server stamp info with its revisions.
 * 
 * <p>Java class for Item_StmpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="Item_StmpType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ItemRev" type="{}ItemRev_StmpType" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "Item_StmpType", propOrder = {
    "itemRev"
})
public class ItemStmpType {

    // Holds the ItemRev elements of this item. It stays null until they are read or getItemRev is
    // called.
    @XmlElement(name = "ItemRev")
    protected List<ItemRevStmpType> itemRev;
    @XmlAttribute(name = "name")
    protected String name;
    // The schema requires uid, while name is optional.
    @XmlAttribute(name = "uid", required = true)
    protected String uid;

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
     * Objects of the following type(s) are allowed in the list
     * {@link ItemRevStmpType }
     * 
     * 
     */
    public List<ItemRevStmpType> getItemRev() {
        // Created on first access, so an item without revisions gives an empty list. Adding to it
        // changes this object.
        if (itemRev == null) {
            itemRev = new ArrayList<ItemRevStmpType>();
        }
        return this.itemRev;
    }

}
