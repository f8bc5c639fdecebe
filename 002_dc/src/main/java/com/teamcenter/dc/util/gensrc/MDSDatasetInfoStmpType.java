package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MDSDatasetInfo_StmpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="MDSDatasetInfo_StmpType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="uid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="namedRefOrigFileName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="namedRefRelName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="namedRefFilePath" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="downloadSuccess" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MDSDatasetInfo_StmpType")
@XmlSeeAlso({
    // This entry lets the context know the subclass, so an element carrying xsi:type for it
    // unmarshals to a LogoDatasetInfoStmpType.
    LogoDatasetInfoStmpType.class
})
public class MDSDatasetInfoStmpType {

    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "uid", required = true)
    protected String uid;
    @XmlAttribute(name = "namedRefOrigFileName", required = true)
    protected String namedRefOrigFileName;
    @XmlAttribute(name = "namedRefRelName", required = true)
    protected String namedRefRelName;
    @XmlAttribute(name = "namedRefFilePath", required = true)
    protected String namedRefFilePath;
    // This is the only optional attribute here. Null means absent, which is different from an
    // explicit false.
    @XmlAttribute(name = "downloadSuccess")
    protected Boolean downloadSuccess;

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
     * Gets the value of the namedRefOrigFileName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamedRefOrigFileName() {
        return namedRefOrigFileName;
    }

    /**
     * Sets the value of the namedRefOrigFileName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamedRefOrigFileName(String value) {
        this.namedRefOrigFileName = value;
    }

    /**
     * Gets the value of the namedRefRelName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamedRefRelName() {
        return namedRefRelName;
    }

    /**
     * Sets the value of the namedRefRelName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamedRefRelName(String value) {
        this.namedRefRelName = value;
    }

    /**
     * Gets the value of the namedRefFilePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamedRefFilePath() {
        return namedRefFilePath;
    }

    /**
     * Sets the value of the namedRefFilePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamedRefFilePath(String value) {
        this.namedRefFilePath = value;
    }

    /**
     * Gets the value of the downloadSuccess property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getDownloadSuccess() {
        // This may return null, so compare with Boolean.TRUE instead of unboxing.
        return downloadSuccess;
    }

    /**
     * Sets the value of the downloadSuccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDownloadSuccess(Boolean value) {
        this.downloadSuccess = value;
    }

}
