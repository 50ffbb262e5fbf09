package sas.sipremcol.co.conpesm.services.ConexionListeners;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarOrdenesEjecutadasIntentServices;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import sas.sipremcol.co.conpesm.utilidades.RedUtils;

/**
 * Job counterpart of ConexionBroadcast with the same checks and service starts.
 */
public class ConexionJobScheduler extends JobService {
    private final String TAG = "SchedulerDeConexion";

    public ConexionJobScheduler() {

    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.v(TAG, "Iniciado");
        //Si no hay red se termina el job
        if (!RedUtils.estaNetDisponible(getApplicationContext())) {
            // Asks for a reschedule so the check runs again once network may be back.
            jobFinished(jobParameters, true);
            // Returning true after already calling jobFinished tells the scheduler work is ongoing
            // for a job that is already finished.
            return true;
        }
        //de lo contrario se verifica si hay imagenes para enviar y si es asi se inicia el service,
        // y luego se verifica si hay ordenes para enviar y si es asi se inicia el service.
        AppDbManager appDbManager = new AppDbManager(getApplicationContext());
        // The images check runs before the orders check, but both services are started
        // independently.
        if (appDbManager.getNumImgNoEnviadas() > 0) {
            lanzarServiceImagenes(getApplicationContext());
        }
        if (!appDbManager.getOrdenesListasParaEnviar().isEmpty()) {
            lanzarServiceEnviarOrdenes(getApplicationContext());
        }
        // The job is finished immediately after starting the services; the uploads run in the
        // services, not in this job, and the true flag requests a reschedule even when nothing was
        // pending.
        jobFinished(jobParameters, true);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // false means an interrupted job is not rescheduled by this callback.
        return false;
    }

    private void lanzarServiceImagenes(Context context) {
        Intent intentService = new Intent(context, EnvioImagenesIntentService.class);
        intentService.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES");
        // Same action string as in ConexionBroadcast; change both together.
        context.startService(intentService);
    }

    private void lanzarServiceEnviarOrdenes(Context context) {
        Intent intentService = new Intent(context, EnviarOrdenesEjecutadasIntentServices.class);
        intentService.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
        context.startService(intentService);
    }
}
