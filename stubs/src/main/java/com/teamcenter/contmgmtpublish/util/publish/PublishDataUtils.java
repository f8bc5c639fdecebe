// Stand-in for the publish library's publish data reader: binds a publish XML file to a PublishRoot.
package com.teamcenter.contmgmtpublish.util.publish;

import com.teamcenter.contmgmtpublish.util.gensrc.PublishRoot;

import java.io.File;

import javax.xml.bind.JAXBContext;

public class PublishDataUtils
{
    public static PublishRoot getPublishData(String publishXmlPath) throws Exception
    {
        return (PublishRoot) JAXBContext.newInstance(PublishRoot.class).createUnmarshaller().unmarshal(new File(publishXmlPath));
    }
}
