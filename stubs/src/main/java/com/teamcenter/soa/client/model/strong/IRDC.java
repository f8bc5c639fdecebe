// Stand-in for the client library's strong class IRDC (Item Revision Dataset Configuration).
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Arrays;

public class IRDC extends ModelObject
{
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    public SourceObj[] get_src_dataset_type_names() throws NotLoadedException
    {
        ModelObject[] objects = getPropertyObject("src_dataset_type_names").getModelObjectArrayValue();
        return Arrays.copyOf(objects, objects.length, SourceObj[].class);
    }

    public DerivedObj[] get_der_dataset_type_names() throws NotLoadedException
    {
        ModelObject[] objects = getPropertyObject("der_dataset_type_names").getModelObjectArrayValue();
        return Arrays.copyOf(objects, objects.length, DerivedObj[].class);
    }

    public IRDCRender[] get_render_objs() throws NotLoadedException
    {
        ModelObject[] objects = getPropertyObject("render_objs").getModelObjectArrayValue();
        return Arrays.copyOf(objects, objects.length, IRDCRender[].class);
    }

    public IRDCDerNaming[] get_irdc_der_naming() throws NotLoadedException
    {
        ModelObject[] objects = getPropertyObject("irdc_der_naming").getModelObjectArrayValue();
        return Arrays.copyOf(objects, objects.length, IRDCDerNaming[].class);
    }
}
