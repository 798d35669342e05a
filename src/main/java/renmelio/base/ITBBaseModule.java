package renmelio.base;

/**
 * Lifecycle of a conference module: resources are created once, the module is initialised for
 * each conference and uninitialised after it.
 */
public interface ITBBaseModule
{
    void createResource();

    void destroyResource();

    void initModule();

    void unInitModule();
}
