package renmelio.sdk.interfacekit;

/**
 * The video scanner, which this SDK does not offer.
 */
public interface ITBUIVideoScanerModuleKit
{
}
