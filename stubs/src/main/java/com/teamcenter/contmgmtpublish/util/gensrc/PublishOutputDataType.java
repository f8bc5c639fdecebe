// Stand-in for the publish library's bound PublishOutputData: the published file and the dataset to keep it in.
package com.teamcenter.contmgmtpublish.util.gensrc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class PublishOutputDataType
{
    /** The output file's name in the result folder. */
    @XmlElement(name = "OutputFileName")
    protected String outputFileName;
    @XmlElement(name = "DatasetTypeName")
    protected String datasetTypeName;
    @XmlElement(name = "NamedRef")
    protected String namedRef;
    @XmlElement(name = "OverrideName")
    protected String overrideName;

    public String getOutputFileName()
    {
        return outputFileName;
    }

    public String getDatasetTypeName()
    {
        return datasetTypeName;
    }

    public String getNamedRef()
    {
        return namedRef;
    }

    public String getOverrideName()
    {
        return overrideName;
    }
}
