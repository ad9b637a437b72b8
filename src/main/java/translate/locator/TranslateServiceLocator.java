package translate.locator;

import app.translate.service.ITranslateService;

/**
 * Hands the translate service to callers in its own process, without a bind.
 */
public class TranslateServiceLocator {

    public static ITranslateService client;

    /**
     * The running service's binder, or null when the service is not running.
     */
    public static ITranslateService getClient() {
        return client;
    }

    public static void setClient(ITranslateService service) {
        client = service;
    }
}
