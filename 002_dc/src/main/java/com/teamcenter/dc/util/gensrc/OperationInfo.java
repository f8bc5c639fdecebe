package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *       Defines different operations that can be invoked.
 *      
 * 
 * <p>Java class for OperationInfo.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="OperationInfo">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DMRender"/>
 *     &lt;enumeration value="DMUpdateDocProp"/>
 *     &lt;enumeration value="DMUpdateLOAttrExDocProp"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "OperationInfo")
@XmlEnum
public enum OperationInfo {

    @XmlEnumValue("DMRender")
    DM_RENDER("DMRender"),
    @XmlEnumValue("DMUpdateDocProp")
    DM_UPDATE_DOC_PROP("DMUpdateDocProp"),
    @XmlEnumValue("DMUpdateLOAttrExDocProp")
    DM_UPDATE_LO_ATTR_EX_DOC_PROP("DMUpdateLOAttrExDocProp");
    private final String value;

    OperationInfo(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear match against the XML strings; a null argument throws NullPointerException from
     * equals, and an unknown string throws IllegalArgumentException.
     */
    public static OperationInfo fromValue(String v) {
        for (OperationInfo c: OperationInfo.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
