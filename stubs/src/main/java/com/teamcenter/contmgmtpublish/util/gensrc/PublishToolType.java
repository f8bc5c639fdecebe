// Stand-in for the publish library's bound PublishTool: the publisher class to run and where it wants the graphics.
package com.teamcenter.contmgmtpublish.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class PublishToolType
{
    /** The full name of the ServerPublishMethod class. */
    @XmlElement(name = "ToolActivation")
    protected String toolActivation;
    /** The folder, under the work folder, the graphics go to; none puts them in the work folder. */
    @XmlElement(name = "GraphicSubDirectory")
    protected String graphicSubDirectory;

    public String getToolActivation()
    {
        return toolActivation;
    }

    public String getGraphicSubDirectory()
    {
        return graphicSubDirectory;
    }
}
