package renmelio.sdk.listener;

/**
 * The application share's annotation content is partly hidden.
 */
public interface ITBUIASModuleKitListener
{
    boolean ITBUIASModuleKitListener_OnAsAntASContentPartialHiding();
}
