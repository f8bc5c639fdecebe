// Stand-in for the host's result-mapping record; the parts are handed none.
package com.teamcenter.translationservice.task;

public class TranslationDBMapInfo
{
}
