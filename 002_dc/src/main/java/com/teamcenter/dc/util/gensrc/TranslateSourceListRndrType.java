package com.teamcenter.dc.util.gensrc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 * <p>Java class for TranslateSourceList_RndrType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TranslateSourceList_RndrType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TranslateSource" type="TranslateSource_RndrType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TranslateSourceList_RndrType", propOrder = {
    "translateSource"
})
public class TranslateSourceListRndrType {

    // Unbounded and required; a valid document carries at least one TranslateSource.
    @XmlElement(name = "TranslateSource", required = true)
    protected List<TranslateSourceRndrType> translateSource;

    /**
     * Gets the value of the translateSource property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the translateSource property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTranslateSource().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TranslateSourceRndrType }
     * 
     * 
     */
    public List<TranslateSourceRndrType> getTranslateSource() {
        // Mutate through this getter; there is no setter to replace the list.
        if (translateSource == null) {
            translateSource = new ArrayList<TranslateSourceRndrType>();
        }
        return this.translateSource;
    }

}
