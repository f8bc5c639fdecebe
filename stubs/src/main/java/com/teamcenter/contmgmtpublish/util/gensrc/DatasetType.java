// Stand-in for the publish library's bound dataset reference: a dataset uid and the named reference to take.
package com.teamcenter.contmgmtpublish.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class DatasetType
{
    @XmlAttribute(name = "uid")
    protected String uid;
    @XmlAttribute(name = "namedRef")
    protected String namedRef;

    public String getUid()
    {
        return uid;
    }

    public String getNamedRef()
    {
        return namedRef;
    }
}
