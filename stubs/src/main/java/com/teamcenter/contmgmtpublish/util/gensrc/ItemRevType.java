// Stand-in for the publish library's bound item revision reference: a revision uid and its name.
package com.teamcenter.contmgmtpublish.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class ItemRevType
{
    @XmlAttribute(name = "uid")
    protected String uid;
    @XmlAttribute(name = "name")
    protected String name;

    public String getUid()
    {
        return uid;
    }

    public String getName()
    {
        return name;
    }
}
