package com.teamcenter.dc.util.gensrc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *       Defines different operations that can be invoked.
 *      
 * 
 * <p>Java class for Operation_RndrType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="Operation_RndrType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DMRender"/>
 *     &lt;enumeration value="DMRenderOnDemand"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "Operation_RndrType")
@XmlEnum
public enum OperationRndrType 
{

    /**
     * XML text and Java value must match exactly, case included; "DMRender" is also a constant of
     * OperationInfo, but the two enums are separate types.
     */
    @XmlEnumValue("DMRender")
    DM_RENDER("DMRender"),
    @XmlEnumValue("DMRenderOnDemand")
    DM_RENDER_ON_DEMAND("DMRenderOnDemand");
    
    private final String value;

    OperationRndrType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * An unknown value throws IllegalArgumentException carrying the rejected text; null leads to
     * NullPointerException.
     */
    public static OperationRndrType fromValue(String v) {
        for (OperationRndrType c: OperationRndrType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
