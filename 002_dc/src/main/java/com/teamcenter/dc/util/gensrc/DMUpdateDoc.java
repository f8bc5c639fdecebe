package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Operation" type="{}OperationInfo"/>
 *         <element name="BusinessData" type="{}BusinessDataType"/>
 *       </sequence>
 *       <attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "operation",
    "businessData"
})
@XmlRootElement(name = "DMUpdateDoc")
public class DMUpdateDoc {

    // Same layout as DMRender, but with a different Operation type and business-data type under
    // the DMUpdateDoc root.
    @XmlElement(name = "Operation", required = true)
    protected OperationInfo operation;
    @XmlElement(name = "BusinessData", required = true)
    protected BusinessDataType businessData;
    // Required by the schema but not checked at marshal time. A null version is left out of the
    // output.
    @XmlAttribute(required = true)
    protected String version;

    /**
     * Gets the value of the operation property.
     * 
     * @return
     *     possible object is
     *     {@link OperationInfo }
     *     
     */
    public OperationInfo getOperation() {
        return operation;
    }

    /**
     * Sets the value of the operation property.
     * 
     * @param value
     *     allowed object is
     *     {@link OperationInfo }
     *     
     */
    public void setOperation(OperationInfo value) {
        this.operation = value;
    }

    /**
     * Gets the value of the businessData property.
     * 
     * @return
     *     possible object is
     *     {@link BusinessDataType }
     *     
     */
    public BusinessDataType getBusinessData() {
        // This can be null. Its lists are only guaranteed non-null once this object exists.
        return businessData;
    }

    /**
     * Sets the value of the businessData property.
     * 
     * @param value
     *     allowed object is
     *     {@link BusinessDataType }
     *     
     */
    public void setBusinessData(BusinessDataType value) {
        this.businessData = value;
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

}
