// Stand-in for the publish library's bound root of a publish XML (request or published result).
package com.teamcenter.contmgmtpublish.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PublishRoot")
@XmlAccessorType(XmlAccessType.FIELD)
public class PublishRoot
{
    @XmlElement(name = "PublishInputData")
    protected PublishInputDataType publishInputData;
    @XmlElement(name = "PublishOutputData")
    protected PublishOutputDataType publishOutputData;
    @XmlElement(name = "PublishTool")
    protected PublishToolType publishTool;

    public PublishInputDataType getPublishInputData()
    {
        return publishInputData;
    }

    public PublishOutputDataType getPublishOutputData()
    {
        return publishOutputData;
    }

    public PublishToolType getPublishTool()
    {
        return publishTool;
    }
}
