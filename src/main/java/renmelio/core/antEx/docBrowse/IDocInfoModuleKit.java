package renmelio.core.antEx.docBrowse;

/**
 * The shared documents known to the conference.
 */
public interface IDocInfoModuleKit
{
    int getDocumentCount();
}
