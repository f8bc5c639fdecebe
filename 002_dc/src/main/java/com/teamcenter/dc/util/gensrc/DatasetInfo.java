package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DatasetInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DatasetInfo">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="FilePath" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         <element name="Properties" type="{}PropertiesInfo" maxOccurs="unbounded"/>
 *       </sequence>
 *       <attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="uid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="namedRef" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="updateSuccess" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetInfo", propOrder = {
    "filePath",
    "properties"
})
public class DatasetInfo {

    // The defaultValue applies only when the element is present but empty. If the element is
    // missing, the field stays null.
    @XmlElement(name = "FilePath", required = true, defaultValue = "")
    protected String filePath;
    // The schema needs at least one Properties element, but nothing here enforces it. An empty
    // list marshals without error.
    @XmlElement(name = "Properties", required = true)
    protected List<PropertiesInfo> properties;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "uid", required = true)
    protected String uid;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    @XmlAttribute(name = "namedRef", required = true)
    protected String namedRef;
    // A primitive, so a missing attribute reads as false and can't be told apart from an explicit
    // false. It is always written on marshal.
    @XmlAttribute(name = "updateSuccess", required = true)
    protected boolean updateSuccess;

    /**
     * Gets the value of the filePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Sets the value of the filePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilePath(String value) {
        this.filePath = value;
    }

    /**
     * Gets the value of the properties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PropertiesInfo }
     * 
     * 
     */
    public List<PropertiesInfo> getProperties() {
        // This list is created on first access, just like the lists in the business-data types.
        if (properties == null) {
            properties = new ArrayList<PropertiesInfo>();
        }
        return this.properties;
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

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the namedRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamedRef() {
        return namedRef;
    }

    /**
     * Sets the value of the namedRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamedRef(String value) {
        this.namedRef = value;
    }

    /**
     * Gets the value of the updateSuccess property.
     * 
     */
    public boolean isUpdateSuccess() {
        // This returns false for any document that omits updateSuccess.
        return updateSuccess;
    }

    /**
     * Sets the value of the updateSuccess property.
     * 
     */
    public void setUpdateSuccess(boolean value) {
        this.updateSuccess = value;
    }

}
