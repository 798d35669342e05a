package renmelio.core.antEx.listener;

/**
 * The number of annotation documents or pages changed.
 */
public interface ITBAntDocChangeListener
{
    boolean TBAntDocChange_OnAntDocOrPageCountChange();
}
