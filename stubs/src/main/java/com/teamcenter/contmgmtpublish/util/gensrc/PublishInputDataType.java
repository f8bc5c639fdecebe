// Stand-in for the publish library's bound PublishInputData: what is published and from where.
package com.teamcenter.contmgmtpublish.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class PublishInputDataType
{
    @XmlElement(name = "TopicOrPubRev")
    protected ItemRevType topicOrPubRev;
    @XmlElement(name = "ComposedDocRev")
    protected ItemRevType composedDocRev;
    @XmlElement(name = "ComposedZipDataset")
    protected DatasetType composedZipDataset;
    @XmlElement(name = "ComposedXMLFileName")
    protected String composedXMLFileName;
    @XmlElement(name = "DitaPublishFilter")
    protected DatasetType ditaPublishFilter;

    public ItemRevType getTopicOrPubRev()
    {
        return topicOrPubRev;
    }

    public ItemRevType getComposedDocRev()
    {
        return composedDocRev;
    }

    public DatasetType getComposedZipDataset()
    {
        return composedZipDataset;
    }

    public String getComposedXMLFileName()
    {
        return composedXMLFileName;
    }

    public DatasetType getDitaPublishFilter()
    {
        return ditaPublishFilter;
    }
}
