package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         This object defines list of translation to be processed 
 *         for each item revision. The input to the translation 
 *         can be the default MDS datasets or one of the source PDF datasets. 
 *         The output of the translation can optionally be carried as an 
 *         IMAN dataset directly attached to the item revision.
 *        
 * 
 * <p>Java class for TranslateSource_RndrType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre> <code>
   <complexType name="TranslateSource_RndrType">
   <complexContent>
   <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
       <sequence>
         <element name="TranslateArg" type="TranslateArg_RndrType" maxOccurs="unbounded" minOccurs="0"/>
       </sequence>
       <attribute name="itemRevUid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="itemRevToDerDsRelationName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="sourceDatasetUid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="srcDatasetName" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="srcDsNamedRefOrigFileName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="srcDsNamedRefRelationName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="srcDsNamedRefFilePath" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="downloadSuccess" type="{http://www.w3.org/2001/XMLSchema}boolean" />
       <attribute name="inputFilename" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="outputFilename" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="outputType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="stampEnabledForItemRevUid" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="itemRev_SrcDataset_RelName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="derivedDatasetName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="derived_ds_named_reference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="derivedFromDatasetRelation" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="delSrcAfterTrans" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
       <attribute name="fnd0PageType" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="relateDerDatasetToItemRev" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
       <attribute name="serverSetting" type="{http://www.w3.org/2001/XMLSchema}string" />
       <attribute name="translationService" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     </restriction>
   </complexContent>
 </complexType>
   </code> </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TranslateSource_RndrType", propOrder = {
    "translateArg"
})
public class TranslateSourceRndrType {

    // The only child element, and it is optional (minOccurs 0); every other property here is an
    // attribute.
    @XmlElement(name = "TranslateArg")
    protected List<TranslateArgRndrType> translateArg;
    // Required-marked String attributes are not validated by JAXB on unmarshal; each can still be
    // null.
    @XmlAttribute(required = true)
    protected String itemRevUid;
    @XmlAttribute(required = true)
    protected String itemRevToDerDsRelationName;
    @XmlAttribute(required = true)
    protected String sourceDatasetUid;
    @XmlAttribute
    protected String srcDatasetName;
    @XmlAttribute(required = true)
    protected String srcDsNamedRefOrigFileName;
    @XmlAttribute(required = true)
    protected String srcDsNamedRefRelationName;
    @XmlAttribute
    protected String srcDsNamedRefFilePath;
    // Boxed, unlike the two required booleans, so that an absent attribute stays null.
    @XmlAttribute
    protected Boolean downloadSuccess;
    @XmlAttribute(required = true)
    protected String inputFilename;
    @XmlAttribute(required = true)
    protected String outputFilename;
    @XmlAttribute(required = true)
    protected String outputType;
    @XmlAttribute
    protected String stampEnabledForItemRevUid;
    // An explicit name is needed because the XML attribute uses underscores that differ from the
    // Java field name.
    @XmlAttribute(name = "itemRev_SrcDataset_RelName", required = true)
    protected String itemRevSrcDatasetRelName;
    @XmlAttribute(required = true)
    protected String derivedDatasetName;
    // Also renamed explicitly; the attribute in XML is derived_ds_named_reference.
    @XmlAttribute(name = "derived_ds_named_reference", required = true)
    protected String derivedDsNamedReference;
    @XmlAttribute(required = true)
    protected String derivedFromDatasetRelation;
    // Primitive boolean, so a missing attribute reads as false rather than null, and false is
    // always written out on marshal.
    @XmlAttribute(required = true)
    protected boolean delSrcAfterTrans;
    @XmlAttribute
    protected String fnd0PageType;
    // Primitive like delSrcAfterTrans; an omitted attribute cannot be told apart from an explicit
    // false.
    @XmlAttribute(required = true)
    protected boolean relateDerDatasetToItemRev;
    @XmlAttribute
    protected String serverSetting;
    @XmlAttribute(required = true)
    protected String translationService;

    /**
     * Gets the value of the translateArg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the translateArg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTranslateArg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TranslateArgRndrType }
     * 
     * 
     */
    public List<TranslateArgRndrType> getTranslateArg() {
        // Creates an empty list on first access, so reading the arguments never returns null.
        if (translateArg == null) {
            translateArg = new ArrayList<TranslateArgRndrType>();
        }
        return this.translateArg;
    }

    /**
     * Gets the value of the itemRevUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemRevUid() {
        return itemRevUid;
    }

    /**
     * Sets the value of the itemRevUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemRevUid(String value) {
        this.itemRevUid = value;
    }

    /**
     * Gets the value of the itemRevToDerDsRelationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemRevToDerDsRelationName() {
        return itemRevToDerDsRelationName;
    }

    /**
     * Sets the value of the itemRevToDerDsRelationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemRevToDerDsRelationName(String value) {
        this.itemRevToDerDsRelationName = value;
    }

    /**
     * Gets the value of the sourceDatasetUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceDatasetUid() {
        return sourceDatasetUid;
    }

    /**
     * Sets the value of the sourceDatasetUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceDatasetUid(String value) {
        this.sourceDatasetUid = value;
    }

    /**
     * Gets the value of the srcDatasetName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSrcDatasetName() {
        return srcDatasetName;
    }

    /**
     * Sets the value of the srcDatasetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSrcDatasetName(String value) {
        this.srcDatasetName = value;
    }

    /**
     * Gets the value of the srcDsNamedRefOrigFileName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSrcDsNamedRefOrigFileName() {
        return srcDsNamedRefOrigFileName;
    }

    /**
     * Sets the value of the srcDsNamedRefOrigFileName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSrcDsNamedRefOrigFileName(String value) {
        this.srcDsNamedRefOrigFileName = value;
    }

    /**
     * Gets the value of the srcDsNamedRefRelationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSrcDsNamedRefRelationName() {
        return srcDsNamedRefRelationName;
    }

    /**
     * Sets the value of the srcDsNamedRefRelationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSrcDsNamedRefRelationName(String value) {
        this.srcDsNamedRefRelationName = value;
    }

    /**
     * Gets the value of the srcDsNamedRefFilePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSrcDsNamedRefFilePath() {
        return srcDsNamedRefFilePath;
    }

    /**
     * Sets the value of the srcDsNamedRefFilePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSrcDsNamedRefFilePath(String value) {
        this.srcDsNamedRefFilePath = value;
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
        // May be null; unboxing without a check throws NullPointerException.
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
        // Null drops the downloadSuccess attribute from output.
        this.downloadSuccess = value;
    }
    
    /**
     * Gets the value of the inputFilename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInputFilename() {
        return inputFilename;
    }

    /**
     * Sets the value of the inputFilename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInputFilename(String value) {
        this.inputFilename = value;
    }

    /**
     * Gets the value of the outputFilename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputFilename() {
        return outputFilename;
    }

    /**
     * Sets the value of the outputFilename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputFilename(String value) {
        this.outputFilename = value;
    }

    /**
     * Gets the value of the outputType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputType() {
        return outputType;
    }

    /**
     * Sets the value of the outputType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputType(String value) {
        this.outputType = value;
    }

    /**
     * Gets the value of the stampEnabledForItemRevUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStampEnabledForItemRevUid() {
        return stampEnabledForItemRevUid;
    }

    /**
     * Sets the value of the stampEnabledForItemRevUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStampEnabledForItemRevUid(String value) {
        this.stampEnabledForItemRevUid = value;
    }

    /**
     * Gets the value of the itemRevSrcDatasetRelName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemRevSrcDatasetRelName() {
        // The getter and setter names drop the underscores of the XML name
        // itemRev_SrcDataset_RelName.
        return itemRevSrcDatasetRelName;
    }

    /**
     * Sets the value of the itemRevSrcDatasetRelName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemRevSrcDatasetRelName(String value) {
        this.itemRevSrcDatasetRelName = value;
    }

    /**
     * Gets the value of the derivedDatasetName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDerivedDatasetName() {
        return derivedDatasetName;
    }

    /**
     * Sets the value of the derivedDatasetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDerivedDatasetName(String value) {
        this.derivedDatasetName = value;
    }

    /**
     * Gets the value of the derivedDsNamedReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDerivedDsNamedReference() {
        // Maps to the derived_ds_named_reference attribute.
        return derivedDsNamedReference;
    }

    /**
     * Sets the value of the derivedDsNamedReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDerivedDsNamedReference(String value) {
        this.derivedDsNamedReference = value;
    }

    /**
     * Gets the value of the derivedFromDatasetRelation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDerivedFromDatasetRelation() {
        return derivedFromDatasetRelation;
    }

    /**
     * Sets the value of the derivedFromDatasetRelation property.
     * 
     */
    public void setDerivedFromDatasetRelation(String derivedFromDatasetRelation) {
        this.derivedFromDatasetRelation = derivedFromDatasetRelation;
    }

    /**
     * Gets the value of the delSrcAfterTrans property.
     * 
     */
    public boolean isDelSrcAfterTrans() {
        // Primitive accessors use the "is" prefix; the getter returns false when the attribute was
        // not present.
        return delSrcAfterTrans;
    }

    /**
     * Sets the value of the delSrcAfterTrans property.
     * 
     */
    public void setDelSrcAfterTrans(boolean value) {
        // Because the field is primitive, clearing it is impossible; false is always serialized.
        this.delSrcAfterTrans = value;
    }

    /**
     * Gets the value of the fnd0PageType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFnd0PageType() {
        return fnd0PageType;
    }

    /**
     * Sets the value of the fnd0PageType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFnd0PageType(String value) {
        this.fnd0PageType = value;
    }

    /**
     * Gets the value of the relateDerDatasetToItemRev property.
     * 
     */
    public boolean isRelateDerDatasetToItemRev() {
        // Returns false both for an explicit false and for an omitted attribute.
        return relateDerDatasetToItemRev;
    }

    /**
     * Sets the value of the relateDerDatasetToItemRev property.
     * 
     */
    public void setRelateDerDatasetToItemRev(boolean value) {
        // As with delSrcAfterTrans, the value is always marshalled.
        this.relateDerDatasetToItemRev = value;
    }

    /**
     * Gets the value of the serverSetting property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServerSetting() {
        return serverSetting;
    }

    /**
     * Sets the value of the serverSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerSetting(String value) {
        this.serverSetting = value;
    }

    /**
     * Gets the value of the translationService property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTranslationService() {
        return translationService;
    }

    /**
     * Sets the value of the translationService property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTranslationService(String value) {
        this.translationService = value;
    }

}
